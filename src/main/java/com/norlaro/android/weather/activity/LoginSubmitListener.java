package com.norlaro.android.weather.activity;

import android.view.View;

/** The login button: signs in with the phone and password. */
class LoginSubmitListener implements View.OnClickListener {

	final UpsLoginActivity activity;

	LoginSubmitListener(UpsLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mLoginPresenter.login();
	}
}
