package com.daldarix.upsdk;

import android.content.Context;
import android.webkit.WebView;

/** What the host app is told by the reward SDK: a page's share request, an update, a finished task. */
public interface UPSListener {

	void onShare(Context context, int shareType, String shareJson, WebView webView);

	void onUpdateApk(Context context);

	void onTaskFinished(String result);
}
