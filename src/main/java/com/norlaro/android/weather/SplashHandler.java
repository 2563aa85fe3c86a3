package com.norlaro.android.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.daldarix.upsdk.net.task.StartupTask;

/**
 * Takes StartupTask's result to the main screen: the start-up data goes on as {@code home_json} (none when the
 * task failed), with the {@code ups_main_type} the splash screen was started with, and the splash closes.
 */
class SplashHandler extends Handler {

	final SplashActivity activity;
	final Context context;

	SplashHandler(SplashActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent(context, MainActivity.class);
		if (msg.what == StartupTask.MSG_SUCCESS) {
			intent.putExtra("home_json", (String) msg.obj);
		}
		intent.putExtra("ups_main_type", activity.getIntent().getIntExtra("ups_main_type", 0));
		activity.startActivity(intent);
		activity.finish();
	}
}
