package com.daldarix.upsdk.ui;

import android.content.DialogInterface;

/** The switch-account question: "暂不切换" leaves the login screen, "我要切换" stays to sign in with another account. */
class SwitchAccountCallback implements DialogInterface.OnClickListener {

	final UpsLoginActivity activity;

	SwitchAccountCallback(UpsLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			activity.finish();
		} else {
			activity.phoneEdit.requestFocus();
		}
	}
}
