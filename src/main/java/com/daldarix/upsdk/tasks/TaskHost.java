package com.daldarix.upsdk.tasks;

import android.content.Context;

import com.daldarix.upsdk.rice.os.df.AppSummaryObjectList;

import java.util.concurrent.CountDownLatch;

/**
 * 有米任务列表载入者: the offer wall's lists (ad type 1 for the normal list, 6 for the declared list), each loaded
 * on its own thread while the caller waits.
 */
public class TaskHost {

	CountDownLatch latch;
	AppSummaryObjectList adList, extraAdList;

	private static TaskHost host = null;
	static Context context = null;

	private TaskHost() {
	}

	public static TaskHost getInstance(Context ctx) {
		context = ctx;
		if (host == null) {
			host = new TaskHost();
		}
		return host;
	}

	public AppSummaryObjectList loadTasks() {
		if (adList == null) {
			adList = new AppSummaryObjectList();
		}
		latch = new CountDownLatch(1);
		new Thread(new OfferWallType1Loader(this)).start();
		try {
			latch.await();
		} catch (InterruptedException e) {
		}
		return adList;
	}

	public AppSummaryObjectList loadExtraTasks() {
		if (extraAdList == null) {
			extraAdList = new AppSummaryObjectList();
		}
		latch = new CountDownLatch(1);
		new Thread(new OfferWallType6Loader(this)).start();
		try {
			latch.await();
		} catch (InterruptedException e) {
		}
		return extraAdList;
	}
}
