package com.norlaro.android.weather.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reward part's one preference store, for the app and the SDK alike (cookie, user, title, wall ratios).
 * A value put with a ttl above 0 reads as the default once that many milliseconds have passed; -1 keeps it.
 */
public final class PrefsStore {

	private static final String FILE = "ups_config";
	private static final String EXPIRES = ".expires";

	private PrefsStore() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	private static boolean live(SharedPreferences prefs, String key) {
		long expires = prefs.getLong(key + EXPIRES, -1L);
		return prefs.contains(key) && (expires < 0 || System.currentTimeMillis() < expires);
	}

	private static long expiry(long ttl) {
		return ttl > 0 ? System.currentTimeMillis() + ttl : -1L;
	}

	public static String getString(Context context, String key, String defaultValue) {
		SharedPreferences prefs = prefs(context);
		return live(prefs, key) ? prefs.getString(key, defaultValue) : defaultValue;
	}

	public static void putString(Context context, String key, String value, long ttl) {
		prefs(context).edit().putString(key, value).putLong(key + EXPIRES, expiry(ttl)).apply();
	}

	public static int getInt(Context context, String key, int defaultValue) {
		SharedPreferences prefs = prefs(context);
		return live(prefs, key) ? prefs.getInt(key, defaultValue) : defaultValue;
	}

	public static void putInt(Context context, String key, int value, long ttl) {
		prefs(context).edit().putInt(key, value).putLong(key + EXPIRES, expiry(ttl)).apply();
	}
}
