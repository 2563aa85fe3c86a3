package com.daldarix.upsdk.tasks;

import com.hongbaorl.AdType;
import com.hongbaorl.DevInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 点乐声明任务获取器: fills the loader's extra list from the sign-in, play-time and install task lists; an
 * unanswered request keeps the earlier list.
 */
class ExtraTaskFetcher implements Runnable {

	final TaskListLoader loader;

	ExtraTaskFetcher(TaskListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			List<HashMap<String, Object>> tasks = new ArrayList<HashMap<String, Object>>();
			for (AdType type : new AdType[] {AdType.ADSIGNTASKLIST, AdType.ADTIMETASKLIST, AdType.ADINSTALLTASKLIST}) {
				List<HashMap<String, Object>> list = DevInit.getList(TaskListLoader.context, type);
				if (list == null) {
					return;
				}
				tasks.addAll(list);
			}
			loader.extra_taskList.clear();
			loader.extra_taskList.addAll(tasks);
		} finally {
			loader.latch.countDown();
		}
	}
}
