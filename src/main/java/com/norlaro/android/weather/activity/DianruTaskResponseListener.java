/*
 * Parses the deep task's step reply into UpsTaskDetailActivity's task object: first the current
 * step's text and points, then the full step list, and finally refreshes the views.
 */
package com.norlaro.android.weather.activity;

import com.android.volley.Response;
import com.daldarix.upsdk.tasks.ZhuanTaskExtend;
import com.daldarix.upsdk.ui.DeepTaskDetailCallback;

import java.util.ArrayList;

import org.json.JSONException;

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
			ArrayList<ZhuanTaskExtend> extendList = new ArrayList<ZhuanTaskExtend>();
			ZhuanTaskExtend current = DeepTaskDetailCallback.readSteps(response, extendList);
			if (current != null) {
				activity.taskObject.setCurrentDesc(current.getTask_desc());
				activity.taskObject.setCurrentPoint(current.getTask_point());
			}
			// Set even when no current step was found; a JSONException skips this line, so the old
			// list stays.
			activity.taskObject.setList(extendList);
		} catch (JSONException e) {
		}
		// Refreshes in every case, a parse failure included.
		activity.refreshViews();
	}
}
