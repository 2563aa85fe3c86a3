package com.daldarix.upsdk.ui;

import android.os.Handler;
import android.os.Message;

/** The reset's reply: signed in with the new password and the screen closes, or the error is shown. */
class LoginHandler extends Handler {

	final UpsPasswordActivity activity;

	LoginHandler(UpsPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoginHelper.signIn(activity, activity.dialog, msg);
	}
}
