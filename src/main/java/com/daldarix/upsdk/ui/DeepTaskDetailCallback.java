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
public class DeepTaskDetailCallback implements Response.Listener<String> {

	final UpsTaskDetailActivity activity;

	DeepTaskDetailCallback(UpsTaskDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reads a deep task's reply into its steps and returns the current one (null when "current" names none); the
	 * app's copies of the task screens read the same reply through it.
	 */
	public static ZhuanTaskExtend readSteps(String response, ArrayList<ZhuanTaskExtend> steps) throws JSONException {
		JSONObject data = new JSONObject(response).getJSONObject("data");
		JSONArray tasks = data.getJSONArray("tasks");
		ZhuanTaskExtend current = null;
		for (int i = 0; i < tasks.length(); i++) {
			JSONObject item = tasks.getJSONObject(i);
			ZhuanTaskExtend step = new ZhuanTaskExtend();
			step.setTask_desc(item.optString("desc"));
			step.setTask_point(item.optDouble("point"));
			steps.add(step);
			if (i == data.optInt("current")) {
				current = step;
			}
		}
		return current;
	}

	@Override
	public void onResponse(String response) {
		try {
			ArrayList<ZhuanTaskExtend> steps = new ArrayList<ZhuanTaskExtend>();
			ZhuanTaskExtend current = readSteps(response, steps);
			if (current != null) {
				activity.task.setCurrentDesc(current.getTask_desc());
				activity.task.setCurrentPoint(current.getTask_point());
			}
			activity.task.setList(steps);
		} catch (JSONException e) {
		}
		activity.showTaskDetail();
	}
}
