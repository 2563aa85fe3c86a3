package com.daldarix.upsdk.tasks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.daldarix.upsdk.net.point.PointManager;
import com.daldarix.upsdk.net.point.TaskDispatcher;
import com.daldarix.upsdk.net.point.TaskObserver;

/** Polls the reward backend for finished tasks while the app runs: the dispatcher, its scheduler and the manager. */
public class UPSTaskService extends Service {

	TaskDispatcher dispatcher;
	PointManager pointManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dispatcher = new TaskDispatcher(0, 5);
		dispatcher.start();
		pointManager = new PointManager(new TaskObserver(dispatcher), this);
		pointManager.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dispatcher.stop();
	}
}
