/*
 * Starts a 60-second countdown on the code button, then posts the trimmed phone number to the
 * captcha URL. The backend's reply goes to the activity's captchaHandler.
 */
package com.daldarix.upsdk.ui;

import android.view.View;

import com.daldarix.upsdk.utils.CaptchaHelperBase;
import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.net.RequestQueueProvider;

import java.util.HashMap;

/** "获取验证码": asks the backend to send a code to the phone and counts down on the button meanwhile. */
class CaptchaClickListener implements View.OnClickListener {

	static final String CAPTCHA_URL = "http://api.service.example/account/captcha";

	final UpsPasswordActivity activity;

	CaptchaClickListener(UpsPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new helper is made on each click and stored on the activity, so the handler can cancel
		// it when no code was sent. It counts 60000 ms in 1000 ms steps.
		activity.captchaHelper = new CaptchaHelperBase(activity.captchaView, 60000, 1000);
		activity.captchaHelper.start();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", activity.phoneEdit.getText().toString().trim());
		RequestQueueProvider.getInstance(activity).getRequestQueue()
				.add(AdRequestManager.getInstance().createRequest(activity, CAPTCHA_URL, activity.captchaHandler, params));
	}
}
