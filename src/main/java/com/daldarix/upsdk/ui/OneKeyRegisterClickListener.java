package com.daldarix.upsdk.ui;

import android.view.View;

/** "一键注册": signs in with this device's account, which the backend makes on first use. */
class OneKeyRegisterClickListener implements View.OnClickListener {

	final UpsLoginActivity activity;

	OneKeyRegisterClickListener(UpsLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginHelper.register();
	}
}
