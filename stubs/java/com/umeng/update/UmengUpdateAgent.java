/*
 * Stand-in for Umeng's update SDK (com.umeng.update), which no registry serves: update services are not rebuilt.
 * It keeps the settings it is given and, asked to check, finds no newer version.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public final class UmengUpdateAgent {

	private static boolean updateCheck = true;
	private static boolean deltaUpdate = true;

	private UmengUpdateAgent() {
	}

	public static void setUpdateCheckConfig(boolean check) {
		updateCheck = check;
	}

	public static void setDeltaUpdate(boolean delta) {
		deltaUpdate = delta;
	}

	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update check (check config " + updateCheck + ", delta " + deltaUpdate
				+ "): no newer version");
	}
}
