package com.norlaro.android.weather.activity.fragment;

import android.webkit.WebChromeClient;

/** The popup page's chrome client: the platform's alerts and progress. */
class WebDialogChromeClient extends WebChromeClient {

	final UpsZhuanFragment fragment;

	WebDialogChromeClient(UpsZhuanFragment fragment) {
		this.fragment = fragment;
	}
}
