package com.daldarix.upsdk.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norlaro.android.weather.net.HttpRequest;

/** The reset's reply: signed in with the new password and the screen closes, or the error is shown. */
class LoginHandler extends Handler {

	final UpsPasswordActivity activity;

	LoginHandler(UpsPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dialog.dismiss();
		String error = msg.what == HttpRequest.MSG_SUCCESS ? LoginHelper.signIn(activity, (String) msg.obj)
				: "网络异常，请稍后重试";
		if (error == null) {
			activity.finish();
		} else {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
	}
}
