/*
 * Opens the system wireless-settings screen from SplashActivity.
 */
package com.norlaro.android.weather;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** The offline dialog's "设置网络": opens the system's network settings. */
class SettingsClickListener implements DialogInterface.OnClickListener {

	final SplashActivity activity;

	SettingsClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The splash is not finished here, so backing out of settings returns to it.
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
