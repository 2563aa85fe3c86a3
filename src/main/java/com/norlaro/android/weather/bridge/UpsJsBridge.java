package com.norlaro.android.weather.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/** The in-app browser's page interface (ups_sdk_browser): a page asks the host app to share through it. */
public class UpsJsBridge {

	final Activity activity;
	final WebView webView;

	public UpsJsBridge(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	/** The page's share type and its JSON (url, thumbnail, title, subTitle) go to the host's UPSListener. */
	@JavascriptInterface
	public void share(int shareType, String shareJson) {
		activity.runOnUiThread(new ShareRunnable(this, shareType, shareJson));
	}
}
