package com.daldarix.upsdk.ui;

import com.android.volley.Response;
import com.daldarix.upsdk.tasks.ZhuanTaskExtend;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点入深度任务详情回调: the deep task's steps ({"data":{"current":i,"tasks":[{"desc","point"}]}}) become the task's
 * step list and its current step, then the task is shown.
 */
class DeepTaskDetailCallback implements Response.Listener<String> {

	final UpsTaskDetailActivity activity;

	DeepTaskDetailCallback(UpsTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject data = new JSONObject(response).getJSONObject("data");
			JSONArray tasks = data.getJSONArray("tasks");
			ArrayList<ZhuanTaskExtend> steps = new ArrayList<ZhuanTaskExtend>();
			for (int i = 0; i < tasks.length(); i++) {
				JSONObject item = tasks.getJSONObject(i);
				ZhuanTaskExtend step = new ZhuanTaskExtend();
				step.setTask_desc(item.optString("desc"));
				step.setTask_point(item.optDouble("point"));
				steps.add(step);
				if (i == data.optInt("current")) {
					activity.task.setCurrentDesc(step.getTask_desc());
					activity.task.setCurrentPoint(step.getTask_point());
				}
			}
			activity.task.setList(steps);
		} catch (JSONException e) {
		}
		activity.showTaskDetail();
	}
}
