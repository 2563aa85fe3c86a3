/*
 * A Volley listener that reads a deep task reply through DeepTaskDetailCallback.readSteps. It
 * copies the current step's description and points onto the day task, then refreshes the views.
 */
package com.daldarix.upsdk.ui;

import com.android.volley.Response;
import com.daldarix.upsdk.tasks.ZhuanTaskExtend;

import java.util.ArrayList;

import org.json.JSONException;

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
			ZhuanTaskExtend current = DeepTaskDetailCallback.readSteps(response, new ArrayList<ZhuanTaskExtend>());
			if (current != null) {
				activity.task.setCurrentDesc(current.getTask_desc());
				activity.task.setCurrentPoint(current.getTask_point());
			}
		} catch (JSONException e) {
		}
		// This runs even when the reply is unreadable or names no current step. In that case the
		// task keeps its earlier values.
		activity.bindViews();
	}
}
