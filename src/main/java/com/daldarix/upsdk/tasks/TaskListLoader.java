package com.daldarix.upsdk.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Shared, lazily created loader. Each getInstance call replaces the static context with the one
 * passed in.
 */
public class TaskListLoader {
	
	CountDownLatch latch;
	List<HashMap<String, Object>> taskList,extra_taskList;
	
	private static TaskListLoader tsLoader = null;
	static Context context = null;
	
	private TaskListLoader(){
		
	}
	
	
	public static TaskListLoader getInstance(Context ctx){
		
		context = ctx;
		
		if(tsLoader == null){
			
			tsLoader = new TaskListLoader();
		}
		
		return tsLoader;
	}
	
	/**
	 * Blocks the caller until the fetcher releases the latch, so it should not be called on the
	 * main thread. It returns the same list instance each time.
	 */
	public List<HashMap<String, Object>> loadTasks(){
		
		if(taskList == null){
			
			taskList = new ArrayList<HashMap<String, Object>>();
		}
		
		// 在子线程中获取任务列表
		latch = new CountDownLatch(1);
		// The fetcher must count this latch down on every path, or the wait never ends.
		new Thread(new TaskListFetcher(this)).start();
				
		try {
			// 等待获取任务列表的线程结束后继续
			latch.await();
			
			
		}catch(InterruptedException e) {}
		

		return taskList;
	}

	public List<HashMap<String, Object>> loadExtraTasks(){
		
		if(extra_taskList == null){
			
			extra_taskList = new ArrayList<HashMap<String, Object>>();
		}
		
		// 在子线程中获取任务列表
		latch = new CountDownLatch(1);
		new Thread(new ExtraTaskFetcher(this)).start();
							
		try {
			// 等待获取任务列表的线程结束后继续
			
			latch.await();
			
		}catch(InterruptedException e) {}
					
		return extra_taskList;
	}
	
}
