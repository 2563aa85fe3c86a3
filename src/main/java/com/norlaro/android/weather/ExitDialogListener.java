/*
 * Dismisses the offline dialog first, then finishes SplashActivity, so the dialog is closed before
 * its activity ends.
 */
package com.norlaro.android.weather;

import android.content.DialogInterface;

/** The offline dialog's "取消": closes the app. */
class ExitDialogListener implements DialogInterface.OnClickListener {

	final SplashActivity activity;

	ExitDialogListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
