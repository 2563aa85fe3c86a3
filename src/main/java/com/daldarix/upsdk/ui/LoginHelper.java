package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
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
 * one-key account, and keeps the result where the reward home and the task polling read it. Its static part serves
 * the app's copy of the screen (LoginPresenter) and the password reset (LoginHandler) too.
 */
public class LoginHelper extends Handler {

	public static final String LOGIN_URL = "http://api.service.example/account/login";
	public static final String REGISTER_URL = "http://api.service.example/account/register";

	final UpsLoginActivity activity;

	LoginHelper(UpsLoginActivity activity) {
		this.activity = activity;
	}

	void login() {
		HashMap<String, String> params = credentials(activity, activity.phoneEdit, activity.passwordEdit);
		if (params != null) {
			activity.loginDialog = send(activity, this, LOGIN_URL, params, "正在登录...");
		}
	}

	void register() {
		activity.loginDialog = send(activity, this, REGISTER_URL, new HashMap<String, String>(), "正在注册...");
	}

	@Override
	public void handleMessage(Message msg) {
		signIn(activity, activity.loginDialog, msg);
	}

	/** The phone and password to send, or null after saying which of them is empty. */
	public static HashMap<String, String> credentials(Context context, EditText phoneEdit, EditText passwordEdit) {
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (phone.length() == 0 || password.length() == 0) {
			Toast.makeText(context, phone.length() == 0 ? "请输入手机号" : "请输入密码", Toast.LENGTH_SHORT).show();
			return null;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password", password);
		return params;
	}

	/** Shows the loading dialog with the message and posts the parameters; the reply goes to the handler. */
	public static Dialog send(Context context, Handler handler, String url, HashMap<String, String> params,
			String message) {
		Dialog dialog = LoadingDialogs.createLoadingDialog(context, message);
		dialog.show();
		RequestQueueProvider.getInstance(context).getRequestQueue()
				.add(AdRequestManager.getInstance().createRequest(context, url, handler, params));
		return dialog;
	}

	/**
	 * A sign-in reply: the loading dialog closes, then the reply's cookie and user are stored and the screen closes,
	 * or the error is shown.
	 */
	public static void signIn(Activity activity, Dialog dialog, Message msg) {
		dialog.dismiss();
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
