/*
 * Holds process-wide static state and fixed values that the SDK's classes share. It has endpoint
 * paths that are appended to BASE_URL, message codes that the main-thread handler in
 * PrisatraGameSdk switches on, and mutable fields such as the client id, the game configuration
 * and a list of activities, which other classes write and read.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    /**
     * Mutable and unsynchronized, and shared by the whole process; an activity added here stays
     * referenced until it is removed.
     */
    public static  List<Activity> list = new ArrayList<Activity>();

    public static final String SDKVERSION = "v2.2.0";

    /**
     * Written by PrisatraGameSdk.saveSp from the game configuration, so it stays null until
     * jzInitGame has run.
     */
    public static String Clientid;

    public static  String TOKEN;

    /**
     * Not final because PrisatraGameSdk.testImp reassigns it; each request reads the host when it
     * is built, so only requests built after a change use the new host.
     */
    public static String BASE_URL = "https://game.sdkhost.example/v2/Api";

    public static final String INIT_URL = "/init";

    public static final String VERIFYGAME_URL = "/verifygame";

    public static final String CLOSEGAMEVIEW_URL = "/closegameview";

    public static final String CLICKAD_URL = "/clickad";

    public static final String EXITGAME_URL = "/exitgame";

    public static GameAdInfo gameAdInfo;

    /**
     * Codes 25 to 44 are MSG_BASE plus an offset, and each name's suffix records the result; for
     * example MSG_OPEN_AD_25 is 20 + 5 = 25 and MSG_INIT_41 is 20 + 21 = 41. A new code must not
     * reuse a value already taken.
     */
    public static final int MSG_BASE = 20;
    public static final int MSG_OPEN_AD_25 = MSG_BASE + 5;
    public static final int MSG_EXIT_GAME_CALLBACK_26 = MSG_BASE + 6;
    public static final int MSG_SHOW_BANNER_AD_27 = MSG_BASE + 7;
    public static final int MSG_SHOW_KAIPIN_AD_28 = MSG_BASE + 8;
    public static final int MSG_TT_REWARD_AD_29 = MSG_BASE + 9;
    public static final int MSG_TT_REWARD_AD_PLAY_30 = MSG_BASE + 10;
    public static final int MSG_TT_FULLVIDEO_AD_31 = MSG_BASE + 11;
    public static final int MSG_TT_FULLVIDEO_PLAY_AD_32 = MSG_BASE + 12;
    public static final int MSG_SHOW_INTER_AD_33 = MSG_BASE + 13;

    /**
     * Literal codes 21 to 24 fill the range below 25, and the handler in PrisatraGameSdk tells
     * init and verify outcomes apart by them, so they must stay distinct from the derived codes.
     */
    public static final int MSG_INIT_OK_21 = 21;
    public static String adInfoes;
    public static final int MSG_INIT_FAILED_22 = 22;
    public static final int MSG_VERIFY_OK_23 = 23;
    public static final int MSG_VERIFY_FAILED_24 = 24;
    public static final int MSG_SHOW_BANNER_GDT_AD_34 = MSG_BASE + 14;
    public static final int MSG_SHOW_INTER_GDT_AD_35 = MSG_BASE + 15;
    public static final int MSG_BAIDU_REWARD_AD_38 = MSG_BASE + 18;
    public static final int MSG_SHOW_BANNER_BAIDU_AD_37 = MSG_BASE + 17;
    public static final int MSG_INIT_OK_AUTO_39 = MSG_BASE + 19;
    public static final int MSG_VERIFY_OK_AUTO_40 = MSG_BASE + 20;
    public static final int MSG_PLAY_CLOSE_AD_42 = MSG_BASE + 22;
    public static final int MSG_LOAD_GAMECENTER_43 = MSG_BASE + 23;
    public static final int MSG_LOAD_REMOVE_BANNER_44 = MSG_BASE + 24;
    public static final int MSG_INIT_41 = MSG_BASE + 21;
    public static final int MSG_LOAD_START_ACT = 48;
    public static final int MSG_LOAD_CLOASE_LOADING = 68;
    public static final int MSG_LOAD_CLOASE_LOADING_ONE = 501;
    public static final int MSG_LOAD_MY_GAME = 108;

    public static final String GAMECENTERLOADED_URL = "/gamecenterloaded";
    public static final String GAMECENTERLOADING_URL = "/gamecenterloading";
    public static final String CLOSEGAMEAD = "/closegameadinfo";
    public static final String ADPLAYSTATUS_URL = "/adplaystatus";

}
