/*
 * Stand-in for the bigkoo picker library's ScreenInfo, which no registry serves: the size of the activity's screen.
 */
package com.bigkoo.pickerview.lib;

import android.app.Activity;

public class ScreenInfo {

	private final Activity activity;

	public ScreenInfo(Activity activity) {
		this.activity = activity;
	}

	public int getHeight() {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
