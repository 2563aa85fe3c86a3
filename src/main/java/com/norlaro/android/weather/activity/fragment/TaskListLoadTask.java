package com.norlaro.android.weather.activity.fragment;

import com.daldarix.upsdk.tasks.TaskLoader;

/**
 * Loads every source of a task list in turn, off the main thread; each answers the fragment's handler.
 */
class TaskListLoadTask implements Runnable {

	final TaskListFragment fragment;

	TaskListLoadTask(TaskListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		TaskLoader loader = TaskLoader.getInstance(fragment.context);
		if (!fragment.checkInMode) {
			loader.fetchTaskList(fragment.handler);
		}
		loader.loadDianjoyPlatforms(fragment.loadType, fragment.handler);
		loader.loadYoumiPlatforms(fragment.loadType, fragment.handler);
		loader.loadDowPlatforms(fragment.loadType, fragment.handler);
		loader.loadDianruPlatforms(fragment.loadType, fragment.handler);
	}
}
