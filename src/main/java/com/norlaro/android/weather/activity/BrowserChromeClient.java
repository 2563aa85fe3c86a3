package com.norlaro.android.weather.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A page's file input opens the system file picker (request code 1); the activity hands the choice back. */
class BrowserChromeClient extends WebChromeClient {

	final UpsBrowserActivity activity;

	BrowserChromeClient(UpsBrowserActivity activity) {
		this.activity = activity;
	}

	// Android 5.0+
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
		activity.mUploadMessageArray = callback;
		pick();
		return true;
	}

	// Android 4.1-4.4 call this one; it is no override in later versions.
	public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
		activity.mUploadMessage = callback;
		pick();
	}

	private void pick() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
	}
}
