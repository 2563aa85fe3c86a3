package com.daldarix.upsdk.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/** The "get a code" button's countdown: disabled and counting the seconds until another code may be asked for. */
public class CaptchaHelperBase extends CountDownTimer {

	final TextView button;

	public CaptchaHelperBase(TextView button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		button.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText("获取验证码");
	}
}
