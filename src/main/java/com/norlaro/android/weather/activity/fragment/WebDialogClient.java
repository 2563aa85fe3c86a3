package com.norlaro.android.weather.activity.fragment;

import android.webkit.WebViewClient;

/** The popup page's client: with it set, links in the page open in the popup, not in a browser. */
class WebDialogClient extends WebViewClient {

	final UpsZhuanFragment fragment;

	WebDialogClient(UpsZhuanFragment fragment) {
		this.fragment = fragment;
	}
}
