/*
 * Serves a list of task list fragments to a view pager, one page per fragment, in list order.
 */
package com.norlaro.android.weather.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlaro.android.weather.activity.fragment.TaskListFragment;

import java.util.List;

/**
 * 任务列表分页: one page per task list fragment.
 */
public class TaskPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Held as given, not copied: page count and positions follow this list as it stands at each
	 * call.
	 */
	private final List<TaskListFragment> fragments;

	public TaskPagerAdapter(FragmentManager fm, List<TaskListFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
