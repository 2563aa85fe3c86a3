package com.norlaro.android.weather.activity;

import android.webkit.WebView;

/** What the host app does when a credit-mall page asks the user to log in (CreditActivity.sHelper). */
public interface ActivityHelper {

	void onLoginClick(WebView webView, String currentUrl);
}
