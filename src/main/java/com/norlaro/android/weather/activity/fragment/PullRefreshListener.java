package com.norlaro.android.weather.activity.fragment;

import com.norlaro.android.weather.activity.view.PullScrollView;

/** Pulling the reward home down reloads its data. */
class PullRefreshListener implements PullScrollView.OnRefreshListener {

	final UpsZhuanFragment fragment;

	PullRefreshListener(UpsZhuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.requestHomeData();
	}
}
