package com.norlaro.android.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The weather part's settings (the chosen city's name and code), in the preferences file "weather".
 */
public class PreferenceUtil {

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("weather", Context.MODE_PRIVATE);
	}

	public static void putPreference(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	/** The stored value of the key, or defaultValue when none is stored. */
	public static Object getPreference(Context context, String key, Object defaultValue) {
		Object value = prefs(context).getAll().get(key);
		return value == null ? defaultValue : value;
	}
}
