package com.norlaro.android.weather.activity;

import android.view.View;

/** "一键注册": signs in with this device's account, which the backend makes on first use. */
class LoginRegisterListener implements View.OnClickListener {

	final UpsLoginActivity activity;

	LoginRegisterListener(UpsLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mLoginPresenter.register();
	}
}
