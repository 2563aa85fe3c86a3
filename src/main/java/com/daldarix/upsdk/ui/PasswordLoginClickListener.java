package com.daldarix.upsdk.ui;

import android.view.View;
import android.widget.Toast;

import com.norlaro.android.weather.activity.view.LoadingDialogs;
import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.net.RequestQueueProvider;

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
		String phone = activity.phoneEdit.getText().toString().trim();
		String captcha = activity.captchaEdit.getText().toString().trim();
		String password = activity.newPasswordEdit.getText().toString();
		String missing = phone.length() == 0 ? "请输入手机号"
				: captcha.length() == 0 ? "请输入验证码" : password.length() == 0 ? "请输入新密码" : null;
		if (missing != null) {
			Toast.makeText(activity, missing, Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("captcha", captcha);
		params.put("password", password);
		activity.dialog = LoadingDialogs.createLoadingDialog(activity, "正在提交...");
		activity.dialog.show();
		RequestQueueProvider.getInstance(activity).getRequestQueue()
				.add(AdRequestManager.getInstance().createRequest(activity, RESET_URL, activity.loginHandler, params));
	}
}
