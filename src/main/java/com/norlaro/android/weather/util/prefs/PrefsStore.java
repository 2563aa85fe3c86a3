package com.norlaro.android.weather.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reward part's one preference store, for the app and the SDK alike (cookie, user, title, wall ratios). Every
 * caller passes -1 as the ttl: values are kept.
 */
public final class PrefsStore {

	private PrefsStore() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("ups_config", Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defaultValue) {
		return prefs(context).getString(key, defaultValue);
	}

	public static void putString(Context context, String key, String value, long ttl) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static int getInt(Context context, String key, int defaultValue) {
		return prefs(context).getInt(key, defaultValue);
	}

	public static void putInt(Context context, String key, int value, long ttl) {
		prefs(context).edit().putInt(key, value).apply();
	}
}
