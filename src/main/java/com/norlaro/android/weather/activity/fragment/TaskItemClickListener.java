/*
 * Turns a tap in a task list into a screen launch: the row's task comes from the fragment's
 * adapter, and its type picks which screen opens.
 */
package com.norlaro.android.weather.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daldarix.upsdk.tasks.TaskBase;
import com.daldarix.upsdk.tasks.TaskItem;
import com.daldarix.upsdk.tasks.ZhuanPlatform;
import com.daldarix.upsdk.ui.UpsDayTaskActivity;
import com.daldarix.upsdk.ui.UpsTaskDetailActivity;
import com.norlaro.android.weather.activity.UpsBrowserActivity;

/**
 * A tapped task opens its screen: a quick-browse task its page, a check-in task the daily task, any other task
 * its detail.
 */
class TaskItemClickListener implements AdapterView.OnItemClickListener {

	final TaskListFragment fragment;

	TaskItemClickListener(TaskListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TaskBase task = fragment.adapter.getTask(position);
		Intent intent;
		// A TaskItem opens the app's browser with its own title and url.
		if (task instanceof TaskItem) {
			intent = new Intent(fragment.getActivity(), UpsBrowserActivity.class);
			intent.putExtra("title", ((TaskItem) task).getTitle());
			intent.putExtra("url", ((TaskItem) task).getUrl());
		} else if (task != null) {
			// Any other task is passed whole as the task_object extra after a cast to
			// ZhuanPlatform, so such tasks must be of that type or the cast throws; checkInMode
			// picks the daily task screen over the detail screen.
			intent = new Intent(fragment.getActivity(), fragment.checkInMode ? UpsDayTaskActivity.class : UpsTaskDetailActivity.class);
			intent.putExtra("task_object", (ZhuanPlatform) task);
		} else {
			// When the adapter gives no task for the position, nothing starts.
			return;
		}
		fragment.startActivity(intent);
	}
}
