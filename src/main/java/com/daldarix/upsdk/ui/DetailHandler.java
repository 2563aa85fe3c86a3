package com.daldarix.upsdk.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the offer wall's app detail, which arrives on its worker thread, to the main thread: message 1 shows the
 * task.
 */
class DetailHandler extends Handler {

	final UpsTaskDetailActivity activity;

	DetailHandler(UpsTaskDetailActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.showTaskDetail();
		}
	}
}
