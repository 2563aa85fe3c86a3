package com.daldarix.upsdk.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norlaro.android.weather.net.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the backend's answer to a code request; when no code was sent, the button may be used again at once. */
class CaptchaHandler extends Handler {

	final UpsPasswordActivity activity;

	CaptchaHandler(UpsPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String text = "网络异常，请稍后重试";
		boolean sent = false;
		if (msg.what == HttpRequest.MSG_SUCCESS) {
			try {
				JSONObject reply = new JSONObject((String) msg.obj);
				sent = reply.optInt("code") == 0;
				JSONObject answer = sent ? reply.optJSONObject("data") : reply.optJSONObject("err");
				text = answer != null ? answer.optString("msg") : text;
			} catch (JSONException e) {
			}
		}
		if (!sent) {
			activity.captchaHelper.cancel();
			activity.captchaHelper.onFinish();
		}
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
