/*
 * Parses a deep task's step reply, copies the current step's description and points onto
 * UpsDayTaskActivity's task, then rebinds the views.
 */
package com.norlaro.android.weather.activity;

import com.android.volley.Response;
import com.daldarix.upsdk.tasks.ZhuanTaskExtend;
import com.daldarix.upsdk.ui.DeepTaskDetailCallback;

import java.util.ArrayList;

import org.json.JSONException;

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
			// The list is passed only because readSteps takes one; this screen keeps just the
			// returned current step.
			ZhuanTaskExtend current = DeepTaskDetailCallback.readSteps(response, new ArrayList<ZhuanTaskExtend>());
			if (current != null) {
				activity.mTask.setCurrentDesc(current.getTask_desc());
				activity.mTask.setCurrentPoint(current.getTask_point());
			}
		} catch (JSONException e) {
		}
		// Runs even after a parse error or a null step, so the views then show the task's earlier
		// values.
		activity.bindTaskViews();
	}
}
