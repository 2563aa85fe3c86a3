/*
 * Links the swipe layout's pull gesture to a full reload: each refresh clears the fragment's lists
 * and starts loading every source again.
 */
package com.norlaro.android.weather.activity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the list down loads it again.
 */
class TaskRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final TaskListFragment fragment;

	TaskRefreshListener(TaskListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadTasks();
	}
}
