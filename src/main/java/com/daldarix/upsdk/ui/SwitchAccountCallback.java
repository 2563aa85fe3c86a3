package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The switch-account question of a login screen: "暂不切换" leaves the screen, "我要切换" only closes the question, to
 * sign in with another account. The app's copy of the screen uses it too (SwitchDialogListener).
 */
public class SwitchAccountCallback implements DialogInterface.OnClickListener {

	final Activity activity;

	public SwitchAccountCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			activity.finish();
		}
	}
}
