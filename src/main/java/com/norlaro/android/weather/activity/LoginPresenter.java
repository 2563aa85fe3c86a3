/*
 * Also serves as the Handler for the network reply: login and register send through LoginHelper
 * with this object as target, and handleMessage passes the reply with the stored progress dialog
 * to LoginHelper.signIn.
 */
package com.norlaro.android.weather.activity;

import android.os.Handler;
import android.os.Message;

import com.daldarix.upsdk.ui.LoginHelper;

import java.util.HashMap;

/** The app copy's sign-in, done as the SDK's login screen does it (LoginHelper), on this screen's fields. */
class LoginPresenter extends Handler {

	final UpsLoginActivity activity;

	LoginPresenter(UpsLoginActivity activity) {
		this.activity = activity;
	}

	void login() {
		HashMap<String, String> params = LoginHelper.credentials(activity, activity.mAccountInput,
				activity.mPasswordInput);
		// When credentials returns null, no request is sent and no dialog is made.
		if (params != null) {
			activity.mDialog = LoginHelper.send(activity, this, LoginHelper.LOGIN_URL, params, "正在登录...");
		}
	}

	void register() {
		activity.mDialog = LoginHelper.send(activity, this, LoginHelper.REGISTER_URL, new HashMap<String, String>(),
				"正在注册...");
	}

	@Override
	public void handleMessage(Message msg) {
		LoginHelper.signIn(activity, activity.mDialog, msg);
	}
}
