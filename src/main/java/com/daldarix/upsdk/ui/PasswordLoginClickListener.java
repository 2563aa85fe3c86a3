package com.daldarix.upsdk.ui;

import android.view.View;

import java.util.HashMap;

/** Sends the phone, the SMS code and the new password; the reply signs in with the new password. */
class PasswordLoginClickListener implements View.OnClickListener {

	static final String RESET_URL = "http://api.service.example/account/reset";

	final UpsPasswordActivity activity;

	PasswordLoginClickListener(UpsPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", activity.phoneEdit.getText().toString().trim());
		params.put("captcha", activity.captchaEdit.getText().toString().trim());
		params.put("password", activity.newPasswordEdit.getText().toString());
		activity.dialog = LoginHelper.send(activity, activity.loginHandler, RESET_URL, params, "正在提交...");
	}
}
