package com.prisatra.sdk.gamesdk;

import android.util.Log;

/**
 * The SDK's log: writes only while the host has turned debugging on in jzInitGame.
 */
public class AGSLog {
    private static final String TAG = "AGSLog";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
