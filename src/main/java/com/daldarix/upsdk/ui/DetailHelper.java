package com.daldarix.upsdk.ui;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页广告: reads the task detail banner ({"code":0,"data":{"title","url","image"}}) into the screen's banner,
 * which then opens its page.
 */
class DetailHelper implements Response.Listener<String> {

	final UpsTaskDetailActivity activity;

	DetailHelper(UpsTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject data = new JSONObject(response).getJSONObject("data");
			activity.adTitle = data.optString("title");
			activity.adUrl = data.optString("url");
			activity.adsView.load(data.optString("image"));
		} catch (JSONException e) {
		}
	}
}
