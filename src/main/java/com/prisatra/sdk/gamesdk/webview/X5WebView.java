package com.prisatra.sdk.gamesdk.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the SDK's pages: scripts and DOM storage on, and links to the SDK's host open in the view itself.
 */
public class X5WebView extends WebView {

	public X5WebView(Context context) {
		super(context);
		initSettings();
	}

	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	private void initSettings() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		setWebViewClient(new InsideWebViewClient());
	}
}
