/*
 * Finishes UpsZhuanTaskActivity on a tap of its back control, whichever tab the pager shows.
 */
package com.norlaro.android.weather.activity;

import android.view.View;

/**
 * 任务列表返回: closes the task list.
 */
class TaskBackClickListener implements View.OnClickListener {

	final UpsZhuanTaskActivity activity;

	TaskBackClickListener(UpsZhuanTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
