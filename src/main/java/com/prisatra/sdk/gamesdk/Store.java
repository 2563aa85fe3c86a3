/*
 * Persists SDK settings in one private SharedPreferences file named by NAME. The file is opened
 * through the application context, so any Context reaches the same file. Each save writes a single
 * key with commit, which writes synchronously. Each get reads the key back with a fallback, and
 * most getters also return that fallback if the read throws. AdInfo objects are turned into
 * strings by AdInfo and stored under their advertiser id, in the same file as the fixed KEY_
 * names.
 */
package com.prisatra.sdk.gamesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

public class Store {

    /**
     * These strings are the keys stored on disk; renaming one leaves values saved under the old
     * name unread.
     */
    private static final String KEY_CLIENTSECERT = "KEY_CLIENTSECERT";
    private static final String KEY_HOST = "KEY_HOST";
    private static final String KEY_GAMECENTERADSOURCE = "KEY_GAMECENTERADSOURCE";
    private static final String KEY_ADSOURCE = "KEY_ADSOURCE";
    private static final String KEY_ADINFOS = "KEY_ADINFOS";
    private static final String KEY_CHOOSEADINFOS = "KEY_CHOOSEADINFOS";
    private static final String KEY_GAMECENTERADINFOS = "KEY_GAMECENTERADINFOS";
    private static final String KEY_CLIENTID = "KEY_CLIENTID";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String NAME = "jz_sdk";
    private static final String AD_STATUE = "AD_STATUE";
    private static final String XUCHUAN_STATUE = "XUCHUAN_STATUE";

    public static void saveClientSecert(Context context, String clientSecert) {
        getSharedPreferences(context).edit().putString(KEY_CLIENTSECERT, clientSecert).commit();
    }

    public static String getClientSecert(Context context) {
        try {
            // "default" is returned both when the key is absent and when the read fails, so
            // callers cannot tell either case from a stored "default".
            return getSharedPreferences(context).getString(KEY_CLIENTSECERT, "default");
        } catch (Exception e) {
            return "default";
        }
    }

    public static void saveHost(Context context, String host) {
        getSharedPreferences(context).edit().putString(KEY_HOST, host).commit();
    }

    public static String getHost(Context context) {
        try {
            return getSharedPreferences(context).getString(KEY_HOST, "default");
        } catch (Exception e) {
            return "default";
        }
    }

    public static void saveGameCenterAdSource(Context context, int adSource) {
        getSharedPreferences(context).edit().putInt(KEY_GAMECENTERADSOURCE, adSource).commit();
    }

    public static int getGameCenterAdSource(Context context) {
        try {
            // 0 is returned when no source was saved or the read fails.
            return getSharedPreferences(context).getInt(KEY_GAMECENTERADSOURCE, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void saveAdSource(Context context, int adSource) {
        getSharedPreferences(context).edit().putInt(KEY_ADSOURCE, adSource).commit();
    }

    public static int getAdSource(Context context) {
        try {
            return getSharedPreferences(context).getInt(KEY_ADSOURCE, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void saveAdInfos(Context context, String adInfos) {
        getSharedPreferences(context).edit().putString(KEY_ADINFOS, adInfos).commit();
    }

    public static String getAdInfos(Context context) {
        try {
            // An empty string marks a missing ad list, unlike the "default" fallback used for
            // secret, host, token and ad status.
            return getSharedPreferences(context).getString(KEY_ADINFOS, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveGameCenterAdInfos(Context context, String adInfos) {
        getSharedPreferences(context).edit().putString(KEY_GAMECENTERADINFOS, adInfos).commit();
    }

    public static String getGameCenterAdInfos(Context context) {
        try {
            return getSharedPreferences(context).getString(KEY_GAMECENTERADINFOS, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveChooseAdInfos(Context context, String adInfos) {
        getSharedPreferences(context).edit().putString(KEY_CHOOSEADINFOS, adInfos).commit();
    }

    public static String getChooseAdInfos(Context context) {
        try {
            return getSharedPreferences(context).getString(KEY_CHOOSEADINFOS, "");
        } catch (Exception e) {
            // Logs the exception message before falling back to an empty string.
            Log.i("devtag", e.getMessage() + "----->");
            return "";
        }
    }

    public static void saveAdInfo(Context context, AdInfo adInfo) {
        // A null AdInfo is ignored and nothing is written.
        if (adInfo != null) {
            String adInfostr = AdInfo.createStringFromObject(adInfo);
            // The key is the advertiser id as text, so an id of 5 is stored under "5". Saving
            // another AdInfo with the same id overwrites the earlier one.
            getSharedPreferences(context).edit().putString(String.valueOf(adInfo.getAdvertiserId()), adInfostr).commit();
        }
    }

    /**
     * Returns null when the key is absent or empty. There is no try block here, so a failure while
     * reading or in createAdInfoFromString reaches the caller.
     */
    public static AdInfo getAdInfo(Context context, String key) {
        String adInfostr = getSharedPreferences(context).getString(key, "");
        if (!TextUtils.isEmpty(adInfostr)) {
            return AdInfo.createAdInfoFromString(adInfostr);
        }
        return null;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // Going through the application context means every caller opens the same file, whatever
        // Context it passes.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveToken(Context context, String token) {
        getSharedPreferences(context).edit().putString(KEY_TOKEN, token).commit();
    }

    public static String getToken(Context context) {
        try {
            return getSharedPreferences(context).getString(KEY_TOKEN, "default");
        } catch (Exception e) {
            return "default";
        }
    }

    public static void saveClientID(Context context, String clientID) {
        getSharedPreferences(context).edit().putString(KEY_CLIENTID, clientID).commit();
    }

    public static String getClientID(Context context) {
        try {
            // The client id falls back to an empty string, while the token above falls back to
            // "default".
            return getSharedPreferences(context).getString(KEY_CLIENTID, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveAdStatus(Context context, String status) {
        getSharedPreferences(context).edit().putString(AD_STATUE, status).commit();
    }

    public static void deletaAdStatus(Context context) {
        // Resets instead of removing: after this call, getAdStatus returns the same "default" it
        // returns when nothing was ever saved.
        getSharedPreferences(context).edit().putString(AD_STATUE, "default").commit();
    }

    public static String getAdStatus(Context context) {
        try {
            return getSharedPreferences(context).getString(AD_STATUE, "default");
        } catch (Exception e) {
            return "default";
        }
    }
}
