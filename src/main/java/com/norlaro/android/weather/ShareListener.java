/*
 * Receives UPS callbacks for MainActivity. Each share stores its type, WebView and context on the
 * activity and builds a fresh ShareDialog with a ClickDelegate for its container. Share details
 * come only from the optional JSON. The update and task-finished callbacks do nothing.
 */
package com.norlaro.android.weather;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.daldarix.upsdk.UPSListener;
import com.norlaro.android.weather.util.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ShareListener implements UPSListener {

	final MainActivity activity;

	ShareListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Context context, int shareType, String shareJson,
			WebView webView) {

		activity.shareType = shareType;
		activity.shareWebView = webView;
		activity.context = context;
		activity.shareHelper = new ShareDialog(context, 101);
		activity.shareHelper.setContainerClickListener(new ClickDelegate(this));
		// shareJson不为空时，从中取出链接、缩略图和标题用于分享
		if (!TextUtils.isEmpty(shareJson)) {
			try {
				JSONObject jsonObject = new JSONObject(shareJson);
				String url = jsonObject.optString("url");
				String imgUrl = jsonObject.optString("thumbnail");
				String title = jsonObject.optString("title");
				// Keys that are absent become empty strings through optString, so a partial JSON
				// still yields a listener.
				String subTitle = jsonObject.optString("subTitle");

				activity.shareHelper.setItemClickListener(new SharePlatformListener(activity,
						url, imgUrl, title, subTitle));
			} catch (JSONException e) {
			}
		}

	}

	@Override
	public void onUpdateApk(Context context) {

	}

	@Override
	public void onTaskFinished(String result) {

	}

}
