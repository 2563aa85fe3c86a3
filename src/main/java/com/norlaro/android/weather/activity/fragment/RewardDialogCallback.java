package com.norlaro.android.weather.activity.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norlaro.android.weather.net.HttpRequest;
import com.norlaro.android.weather.util.RewardDialog;

import org.json.JSONException;
import org.json.JSONObject;

/** The reward claim's reply: closes the dialog, says how it went, and reloads the home after a reward. */
class RewardDialogCallback extends Handler {

	final UpsZhuanFragment fragment;
	final RewardDialog dialog;

	RewardDialogCallback(UpsZhuanFragment fragment, RewardDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		dialog.dismiss();
		String text = "网络不给力，请稍后再试";
		if (msg.what == HttpRequest.MSG_SUCCESS) {
			try {
				JSONObject reply = new JSONObject((String) msg.obj);
				if (reply.optInt("code") == 0) {
					text = "领取成功：" + reply.getJSONObject("data").optString("reward");
					fragment.requestHomeData();
				} else {
					text = reply.getJSONObject("err").optString("msg");
				}
			} catch (JSONException e) {
				// An unreadable reply reads as a failed one.
			}
		}
		Toast.makeText(fragment.activity, text, Toast.LENGTH_SHORT).show();
	}
}
