package com.daldarix.upsdk.ui;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点入深度任务回调: the deep task's current step ({"data":{"current":i,"tasks":[{"desc","point"}]}}) becomes the
 * day's task, then it is shown.
 */
class DeepTaskCallback implements Response.Listener<String> {

	final UpsDayTaskActivity activity;

	DeepTaskCallback(UpsDayTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject data = new JSONObject(response).getJSONObject("data");
			JSONObject current = data.getJSONArray("tasks").getJSONObject(data.optInt("current"));
			activity.task.setCurrentDesc(current.optString("desc"));
			activity.task.setCurrentPoint(current.optDouble("point"));
		} catch (JSONException e) {
		}
		activity.bindViews();
	}
}
