package com.norlaro.android.weather.activity.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.daldarix.upsdk.tasks.TaskItem;
import com.daldarix.upsdk.tasks.ZhuanPlatform;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Takes each source's answer on the main thread: 4001-4004 a wall's tasks, 4000 a wall with none, 5000 the
 * quick-browse list (null when it failed).
 */
class TaskListHandler extends Handler {

	final TaskListFragment fragment;

	TaskListHandler(TaskListFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what >= 4001 && msg.what <= 4004) {
			fragment.platforms.addAll((ArrayList<ZhuanPlatform>) msg.obj);
			Collections.sort(fragment.platforms);
		} else if (msg.what == 5000 && msg.obj != null) {
			fragment.browseTasks.addAll((ArrayList<TaskItem>) msg.obj);
		}
		fragment.pending--;
		fragment.showTasks();
	}
}
