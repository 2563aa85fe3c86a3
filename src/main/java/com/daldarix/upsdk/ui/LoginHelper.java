package com.daldarix.upsdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norlaro.android.weather.activity.view.LoadingDialogs;
import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.net.HttpRequest;
import com.norlaro.android.weather.net.RequestQueueProvider;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Signs in from the login screen through the reward backend, with the phone and password or with this device's
 * one-key account, and keeps the result where the reward home and the task polling read it.
 */
class LoginHelper extends Handler {

	static final String LOGIN_URL = "http://api.service.example/account/login";
	static final String REGISTER_URL = "http://api.service.example/account/register";

	final UpsLoginActivity activity;

	LoginHelper(UpsLoginActivity activity) {
		this.activity = activity;
	}

	void login() {
		String phone = activity.phoneEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString();
		if (phone.length() == 0) {
			Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (password.length() == 0) {
			Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password", password);
		send(LOGIN_URL, params, "正在登录...");
	}

	void register() {
		send(REGISTER_URL, new HashMap<String, String>(), "正在注册...");
	}

	private void send(String url, HashMap<String, String> params, String message) {
		activity.loginDialog = LoadingDialogs.createLoadingDialog(activity, message);
		activity.loginDialog.show();
		RequestQueueProvider.getInstance(activity).getRequestQueue()
				.add(AdRequestManager.getInstance().createRequest(activity, url, this, params));
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loginDialog.dismiss();
		String error = msg.what == HttpRequest.MSG_SUCCESS ? signIn(activity, (String) msg.obj) : "网络异常，请稍后重试";
		if (error == null) {
			activity.finish();
		} else {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
	}

	/** Stores a sign-in reply's cookie and user: null when done, else the message to show. */
	static String signIn(Context context, String reply) {
		try {
			JSONObject object = new JSONObject(reply);
			if (object.optInt("code") != 0) {
				JSONObject err = object.optJSONObject("err");
				return err != null ? err.optString("msg") : "登录失败";
			}
			JSONObject user = object.getJSONObject("data").getJSONObject("user");
			PrefsStore.putString(context, "cookie", object.optString("Cookie"), -1L);
			PrefsStore.putString(context, "user_id", user.optString("id"), -1L);
			PrefsStore.putString(context, "tid", user.optString("tid"), -1L);
			PrefsStore.putInt(context, "user_binded", user.optInt("binded"), -1L);
			return null;
		} catch (JSONException e) {
			return "登录失败";
		}
	}
}
