package com.daldarix.upsdk.utils;

import android.app.Activity;
import android.os.Build;

import java.math.BigDecimal;

/** Points in 元 rounded half-up to two places, and the colour of a reward screen's title (status) bar. */
public final class PointFormatter {

	private PointFormatter() {
	}

	public static double format(double value) {
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static void setTitleBarColor(Activity activity, int colorRes) {
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
		}
	}
}
