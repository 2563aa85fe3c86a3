package com.norlaro.android.weather.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点入深度任务回调: the deep task's current step ({"data":{"current":i,"tasks":[{"desc","point"}]}}) becomes the
 * day's task, then it is shown.
 */
class DayTaskRequestListener implements Response.Listener<String> {

	final UpsDayTaskActivity activity;

	DayTaskRequestListener(UpsDayTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject data = new JSONObject(response).getJSONObject("data");
			JSONObject current = data.getJSONArray("tasks").getJSONObject(data.optInt("current"));
			activity.mTask.setCurrentDesc(current.optString("desc"));
			activity.mTask.setCurrentPoint(current.optDouble("point"));
		} catch (JSONException e) {
		}
		activity.bindTaskViews();
	}
}
