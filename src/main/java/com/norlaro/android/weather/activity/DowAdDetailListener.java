package com.norlaro.android.weather.activity;

import cn.dow.android.listener.DataListener;

import java.util.Map;

/**
 * DOW广告详情回调: keeps the ad's detail map and shows the task from it.
 */
class DowAdDetailListener implements DataListener {

	final UpsTaskDetailActivity activity;

	DowAdDetailListener(UpsTaskDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object... o) {
		activity.taskData = (Map<String, Object>) o[0];
		activity.parseTaskData();
	}

	@Override
	public void onError(String errorMsg) {
	}
}
