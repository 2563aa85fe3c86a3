package com.norlaro.android.weather.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Links open in the browser's own view; the loading picture goes once a page has loaded. */
class BrowserWebViewClient extends WebViewClient {

	final UpsBrowserActivity activity;

	BrowserWebViewClient(UpsBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.mLoadingLayout.setVisibility(View.GONE);
	}
}
