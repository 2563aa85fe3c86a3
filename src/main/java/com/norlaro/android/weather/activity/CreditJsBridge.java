package com.norlaro.android.weather.activity;

import android.webkit.JavascriptInterface;

/** The credit mall's page interface (duiba_app): its login request goes to the host's ActivityHelper, if set. */
class CreditJsBridge {

	final CreditActivity activity;

	CreditJsBridge(CreditActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void login() {
		if (CreditActivity.sHelper != null) {
			CreditActivity.sHelper.onLoginClick(activity.mWebView, activity.mUrl);
		}
	}
}
