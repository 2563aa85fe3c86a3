package com.prisatra.sdk.gamesdk.webview;

import android.content.Intent;
import android.net.Uri;

import com.prisatra.sdk.gamesdk.Constants;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps links to the SDK's own host inside the X5WebView, where the page's bridge is; links to other hosts go to a
 * browser.
 */
public class InsideWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (Uri.parse(Constants.BASE_URL).getHost().equals(Uri.parse(url).getHost())) {
			view.loadUrl(url);
		} else {
			try {
				view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
			}
		}
		return true;
	}
}
