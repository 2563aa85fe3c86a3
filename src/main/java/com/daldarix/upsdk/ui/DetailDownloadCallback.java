/*
 * A points listener for the detail screen that shows a fixed toast whenever adding points fails.
 */
package com.daldarix.upsdk.ui;

import android.widget.Toast;

import com.hongbaorl.OnAddPointsListener;

/**
 * 点乐下载回调: a failed points call is told to the user.
 */
class DetailDownloadCallback implements OnAddPointsListener {

	final UpsTaskDetailActivity activity;

	DetailDownloadCallback(UpsTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void addPointsFailed(String msg) {
		Toast.makeText(activity, "抱歉，积分获取失败，请稍后再试！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * A successful call needs no action here.
	 */
	@Override
	public void addPointsSucceeded(String userId, String channelId, int points) {
	}
}
