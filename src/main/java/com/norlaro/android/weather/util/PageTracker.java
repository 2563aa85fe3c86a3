package com.norlaro.android.weather.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Page statistics without an analytics package: how often each screen was shown and for how long in all, kept in
 * the preferences file {@code page_stats} (keys NAME.visits and NAME.millis).
 */
public final class PageTracker {

	private static final String FILE = "page_stats";
	private static final String STARTED = ".started";

	private PageTracker() {
	}

	private static SharedPreferences stats(Activity activity) {
		return activity.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static void onPageResume(Activity activity) {
		String page = activity.getClass().getSimpleName();
		SharedPreferences stats = stats(activity);
		stats.edit().putInt(page + ".visits", stats.getInt(page + ".visits", 0) + 1)
				.putLong(page + STARTED, SystemClock.elapsedRealtime()).apply();
	}

	public static void onPagePause(Activity activity) {
		String page = activity.getClass().getSimpleName();
		SharedPreferences stats = stats(activity);
		long started = stats.getLong(page + STARTED, -1L);
		if (started >= 0) {
			long shown = SystemClock.elapsedRealtime() - started;
			stats.edit().putLong(page + ".millis", stats.getLong(page + ".millis", 0L) + shown)
					.remove(page + STARTED).apply();
		}
	}
}
