package com.norlaro.android.weather.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the offer wall's app detail, which arrives on its worker thread, to the main thread: message 1 applies it.
 */
class TaskMessageHandler extends Handler {

	final UpsTaskDetailActivity activity;

	TaskMessageHandler(UpsTaskDetailActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.applyDetail();
		}
	}
}
