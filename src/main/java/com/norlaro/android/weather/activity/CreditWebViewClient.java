package com.norlaro.android.weather.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Each link of a credit-mall page goes through the activity's URL protocol. */
class CreditWebViewClient extends WebViewClient {

	final CreditActivity activity;

	CreditWebViewClient(CreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return activity.handleUrl(view, url);
	}
}
