package com.norlaro.android.weather.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A download in a page goes to the system, which fetches it. */
class BrowserDownloadListener implements DownloadListener {

	final UpsBrowserActivity activity;

	BrowserDownloadListener(UpsBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
