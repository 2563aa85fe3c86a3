package com.norlaro.android.weather.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norlaro.android.weather.activity.view.LoadingDialogs;
import com.norlaro.android.weather.net.HttpRequest;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Signs in from the login screen through the reward backend, with the phone and password or with this device's
 * one-key account, and keeps the result where the reward home and the task polling read it.
 */
class LoginPresenter extends Handler {

	static final String LOGIN_URL = "http://api.service.example/account/login";
	static final String REGISTER_URL = "http://api.service.example/account/register";

	final UpsLoginActivity activity;

	LoginPresenter(UpsLoginActivity activity) {
		this.activity = activity;
	}

	void login() {
		String phone = activity.mAccountInput.getText().toString().trim();
		String password = activity.mPasswordInput.getText().toString();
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
		activity.mDialog = LoadingDialogs.createLoadingDialog(activity, message);
		activity.mDialog.show();
		activity.mRequestQueue.add(activity.mRequestManager.createRequest(activity, url, this, params));
	}

	@Override
	public void handleMessage(Message msg) {
		activity.mDialog.dismiss();
		String error = "网络异常，请稍后重试";
		if (msg.what == HttpRequest.MSG_SUCCESS) {
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				if (object.optInt("code") == 0) {
					JSONObject user = object.getJSONObject("data").getJSONObject("user");
					PrefsStore.putString(activity, "cookie", object.optString("Cookie"), -1L);
					PrefsStore.putString(activity, "user_id", user.optString("id"), -1L);
					PrefsStore.putString(activity, "tid", user.optString("tid"), -1L);
					PrefsStore.putInt(activity, "user_binded", user.optInt("binded"), -1L);
					activity.finish();
					return;
				}
				JSONObject err = object.optJSONObject("err");
				error = err != null ? err.optString("msg") : "登录失败";
			} catch (JSONException e) {
				error = "登录失败";
			}
		}
		Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
	}
}
