/*
 * Reads the banner reply's data object into the activity's page title and URL, and loads its image
 * into the logo view through the shared image loader.
 */
package com.norlaro.android.weather.activity;

import com.android.volley.Response;
import com.norlaro.android.weather.net.ImageLoaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页广告: reads the task detail banner ({"code":0,"data":{"title","url","image"}}) into the logo image, which
 * then opens its page.
 */
class TaskDetailResponseListener implements Response.Listener<String> {

	final UpsTaskDetailActivity activity;

	TaskDetailResponseListener(UpsTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			// A missing data object throws and leaves title, URL and image untouched; missing
			// fields inside it are read with optString.
			JSONObject data = new JSONObject(response).getJSONObject("data");
			activity.pageTitle = data.optString("title");
			activity.pageUrl = data.optString("url");
			activity.imageView.setImageUrl(data.optString("image"), ImageLoaderProvider.getInstance(activity).getImageLoader());
		} catch (JSONException e) {
		}
	}
}
