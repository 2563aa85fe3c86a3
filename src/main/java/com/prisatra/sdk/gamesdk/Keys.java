/*
 * String constants naming fields in JSON and other key-value data. HuDongActivity uses ADURL both
 * to detect a JSON-wrapped address and to read it. The values are what appears in the data, so
 * changing one breaks matching with data already written.
 */
package com.prisatra.sdk.gamesdk;

public class Keys {

    /**
     * UUID and GAMEACCOUNTID differ only in the case of the first letter, so they are separate
     * keys.
     */
    public static final String UUID = "GameAccountId";
    /**
     * Keep the spellings adInfoes and closeGameAdInfoes exactly as written, since lookups compare
     * the exact strings.
     */
    public static final String CHOOSEADINFOS = "adInfoes";
    public static final String CLOSEGAMECENTERADINFOES = "closeGameCenterAdInfoes";
    public static final String CLOSEGAMEADINFOS = "closeGameAdInfoes";

    public static final String ADTYPE = "adType";
    public static final String ADVERTISERID = "advertiserId";
    public static final String ADSOURCE = "adSource";

    //基本信息
    public static final String CLIENTSECRET = "clientSecret";
    public static final String HOST = "host";
    public static final String TIME = "time";
    public static final String CLIENTID = "clientId";
    public static final String GAMETYPE = "gameType";
    public static final String TOKEN = "token";
    public static final String PACKAGENAME = "packageName";
    public static final String GAMEID = "gameId";
    public static final String APPID = "appId";
    public static final String GAMENAME = "gameName";
    public static final String GAMEURL = "gameUrl";
    public static final String ADURL = "adUrl";
    public static final String STATUS = "status";
    public static final String CODE = "code";
    public static final String DATA = "data";
    public static final String OPENADSTATUS = "openAdStatus";
    public static final String GAMEACCOUNTID = "gameAccountId";
    //游戏回调
    public static final String ISJSCALLBACK = "isjsCallback";
    //游戏回退
    public static final String ISBACK = "isBack";
}
