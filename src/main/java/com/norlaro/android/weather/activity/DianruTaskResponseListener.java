package com.norlaro.android.weather.activity;

import com.android.volley.Response;
import com.daldarix.upsdk.tasks.ZhuanTaskExtend;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点入深度任务回调: the deep task's steps ({"data":{"current":i,"tasks":[{"desc","point"}]}}) become the task's
 * step list and its current step, then the views are refreshed.
 */
class DianruTaskResponseListener implements Response.Listener<String> {

	final UpsTaskDetailActivity activity;

	DianruTaskResponseListener(UpsTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject data = new JSONObject(response).getJSONObject("data");
			JSONArray tasks = data.getJSONArray("tasks");
			ArrayList<ZhuanTaskExtend> extendList = new ArrayList<ZhuanTaskExtend>();
			for (int i = 0; i < tasks.length(); i++) {
				JSONObject item = tasks.getJSONObject(i);
				ZhuanTaskExtend extend = new ZhuanTaskExtend();
				extend.setTask_desc(item.optString("desc"));
				extend.setTask_point(item.optDouble("point"));
				extendList.add(extend);
				if (i == data.optInt("current")) {
					activity.taskObject.setCurrentDesc(extend.getTask_desc());
					activity.taskObject.setCurrentPoint(extend.getTask_point());
				}
			}
			activity.taskObject.setList(extendList);
		} catch (JSONException e) {
		}
		activity.refreshViews();
	}
}
