package com.daldarix.upsdk.ui;

import android.view.View;

/** The login button: signs in with the phone and password. */
class LoginClickListener implements View.OnClickListener {

	final UpsLoginActivity activity;

	LoginClickListener(UpsLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginHelper.login();
	}
}
