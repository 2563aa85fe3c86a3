/*
 * Static pass-throughs to android.util.Log at debug, info and error level; each call logs its tag
 * and message as given, with no filtering.
 */
package com.daldarix.upsdk.utils;

import android.util.Log;

/** The reward SDK's log, through android.util.Log. */
public final class Logger {

	private Logger() {
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
