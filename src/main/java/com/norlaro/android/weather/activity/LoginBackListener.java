package com.norlaro.android.weather.activity;

import android.view.View;

/** The head's back button: closes the login screen. */
class LoginBackListener implements View.OnClickListener {

	final UpsLoginActivity activity;

	LoginBackListener(UpsLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
