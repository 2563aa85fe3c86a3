package com.daldarix.upsdk.tasks;

import com.hongbaorl.AdType;
import com.hongbaorl.DevInit;

import java.util.HashMap;
import java.util.List;

/**
 * 点乐任务列表获取器: fills the loader's list from the app list; an unanswered request keeps the earlier list.
 */
class TaskListFetcher implements Runnable {

	final TaskListLoader loader;

	TaskListFetcher(TaskListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			List<HashMap<String, Object>> list = DevInit.getList(TaskListLoader.context, AdType.ADLIST);
			if (list != null) {
				loader.taskList.clear();
				loader.taskList.addAll(list);
			}
		} finally {
			loader.latch.countDown();
		}
	}
}
