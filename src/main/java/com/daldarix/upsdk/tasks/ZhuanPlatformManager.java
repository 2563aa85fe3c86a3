package com.daldarix.upsdk.tasks;

import android.content.Context;

import com.daldarix.upsdk.rice.os.df.AppSummaryObjectList;
import com.daldarix.upsdk.rice.os.df.DiyOfferWallManager;
import com.daldarix.upsdk.rice.os.df.ErrorCodeException;
import com.daldarix.upsdk.rice.os.df.NetworkException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared manager. getInstance is synchronized, and each call swaps in the static context used by
 * later loads.
 */
public class ZhuanPlatformManager {
	
	private static ZhuanPlatformManager manager = null;
	private static Context appContext;
	
	private ArrayList<ZhuanPlatform> platforms;
	private ArrayList<ZhuanPlatform> extraPlatforms;
	
	private ZhuanPlatformManager(){
		
	}

	synchronized public static ZhuanPlatformManager getInstance(Context ctx){
		
		appContext = ctx;

		if(manager == null)
			manager = new ZhuanPlatformManager();

		return manager;
	}

	/**
	 * Clears and refills the same list instance, so a list a caller kept is changed by the next
	 * call. The sources are added in order: type 1 ads, tasks, normal ads, score tasks.
	 */
	synchronized public ArrayList<ZhuanPlatform> loadPlatforms() throws ErrorCodeException, NetworkException {
	
		
		if(platforms == null){ 
			platforms = new ArrayList<ZhuanPlatform>();
		}else{
			platforms.clear();
		}
		
		// A network or error-code failure throws here, before the other sources load, so the list
		// is left empty.
		AppSummaryObjectList youmiAppList  = DiyOfferWallManager.getInstance(appContext).getOfferWallAdList(1, 1, 100);
		platforms.addAll(ZhuanPlatformBuilder.buildYoumiPlatforms(false,youmiAppList));
		
		// loadTasks blocks on its latch while this method still holds the manager lock.
		List<HashMap<String, Object>> diyAppList = TaskListLoader.getInstance(appContext).loadTasks();
		platforms.addAll(ZhuanPlatformBuilder.buildDianjoyPlatforms(false,diyAppList));
		
		List<Map<String, Object>> normalAdList = DowAdRepository.getInstance(appContext).loadNormalAds();
		platforms.addAll(ZhuanPlatformBuilder.buildDowPlatforms(appContext,normalAdList));
		
		ArrayList<DianruObject> dianruList = DianruTaskRepository.getInstance(appContext).loadScoreTasks();
		platforms.addAll(ZhuanPlatformBuilder.buildDianruPlatforms(dianruList));
		
		return platforms;
	}
	
	/**
	 * Mirrors loadPlatforms with type 6 ads, extra tasks, reopen ads and deep tasks. It shares the
	 * same lock, so the two loads never overlap.
	 */
	synchronized public ArrayList<ZhuanPlatform> loadExtraPlatforms() throws ErrorCodeException, NetworkException {
		
		
		if (extraPlatforms == null) {
			extraPlatforms = new ArrayList<ZhuanPlatform>();
		} else {
			extraPlatforms.clear();
		}

		AppSummaryObjectList youmiAppList = DiyOfferWallManager.getInstance(appContext).getOfferWallAdList(6, 1, 100);
		extraPlatforms.addAll(ZhuanPlatformBuilder.buildYoumiPlatforms(true,youmiAppList));
		
		List<HashMap<String, Object>> diyAppList = TaskListLoader.getInstance(appContext).loadExtraTasks();
		extraPlatforms.addAll(ZhuanPlatformBuilder.buildDianjoyPlatforms(true,diyAppList));

		List<Map<String, Object>> deepAdList = DowAdRepository.getInstance(appContext).loadReopenAds();
		extraPlatforms.addAll(ZhuanPlatformBuilder.buildDowPlatforms(appContext,deepAdList));
		
		ArrayList<DianruObject> deepList = DianruTaskRepository.getInstance(appContext).loadDeepTasks();
		extraPlatforms.addAll(ZhuanPlatformBuilder.buildDianruPlatforms(deepList));
		
		return extraPlatforms;
	}
	
	
}
