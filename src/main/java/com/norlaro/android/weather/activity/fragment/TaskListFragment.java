package com.norlaro.android.weather.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daldarix.upsdk.adapter.TaskAdapter;
import com.daldarix.upsdk.tasks.TaskBase;
import com.daldarix.upsdk.tasks.TaskItem;
import com.daldarix.upsdk.tasks.ZhuanPlatform;
import com.norlaro.android.weather.R;

import java.util.ArrayList;

/**
 * 任务列表: the tasks of the four offer walls (argument key_task_type 1 = the normal list, led by the quick-browse
 * tasks; 2 = the check-in list), loaded off the main thread, sorted by points and shown as they arrive. Pulling
 * down reloads; a list left empty shows the notice.
 */
public class TaskListFragment extends Fragment {

	Context context;
	SwipeRefreshLayout swipeLayout;
	TextView noticeView;
	TaskAdapter adapter;
	TaskListHandler handler;
	boolean checkInMode;
	int loadType;
	int pending;
	ArrayList<TaskItem> browseTasks = new ArrayList<TaskItem>();
	ArrayList<ZhuanPlatform> platforms = new ArrayList<ZhuanPlatform>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ups_fragment_task_list, container, false);
		context = getActivity().getApplicationContext();
		checkInMode = getArguments().getInt("key_task_type") == 2;
		loadType = checkInMode ? 102 : 101;
		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.task_swipe);
		noticeView = (TextView) view.findViewById(R.id.ups_tv_task_list_notice);
		ListView listView = (ListView) view.findViewById(R.id.task_list);
		adapter = new TaskAdapter(getActivity(), checkInMode);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TaskItemClickListener(this));
		swipeLayout.setOnRefreshListener(new TaskRefreshListener(this));
		handler = new TaskListHandler(this);
		loadTasks();
		return view;
	}

	/** Starts one load of every source: four offer walls, and the quick-browse list on the normal tab. */
	void loadTasks() {
		browseTasks.clear();
		platforms.clear();
		pending = checkInMode ? 4 : 5;
		noticeView.setVisibility(View.GONE);
		swipeLayout.setRefreshing(true);
		new Thread(new TaskListLoadTask(this)).start();
	}

	/** Shows what has arrived; once every source has answered, ends the refresh and tells of an empty list. */
	void showTasks() {
		ArrayList<TaskBase> rows = new ArrayList<TaskBase>(browseTasks);
		rows.addAll(platforms);
		adapter.setTasks(rows, checkInMode);
		if (pending == 0) {
			swipeLayout.setRefreshing(false);
			noticeView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
