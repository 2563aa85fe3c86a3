package com.daldarix.upsdk.tasks;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.daldarix.upsdk.rice.os.df.AppSummaryDataInterface;
import com.daldarix.upsdk.rice.os.df.AppSummaryObjectList;

/**
 * Every outcome counts the host latch down once, so the waiting side resumes after a failure as
 * well as a success.
 */
class OfferWallType6Callback implements AppSummaryDataInterface {

	final OfferWallType6Loader loader;
	// Made in the loader's run(), after Looper.prepare(): the loop this answer ends (the wall answers on
	// a thread of its own).
	final Looper looper;
	
	OfferWallType6Callback(OfferWallType6Loader loader){
		this.loader = loader;
		this.looper = Looper.myLooper();
	}
	
	@Override
	public void onLoadAppSumDataFailed() {
		
		looper.quit();
		loader.host.latch.countDown();
	}

	@Override
	public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
		looper.quit();
		loader.host.latch.countDown();
	}

	@Override
	public void onLoadAppSumDataSuccess(Context context,
			AppSummaryObjectList list) {
		
		if(list==null || list.isEmpty()){	
			Log.i("YoumiSdk","当前没有广告哦~ 晚点再来吧");
		}else{
			// extraAdList is replaced only when ads arrive. An empty or null result leaves the
			// earlier list in place.
			loader.host.extraAdList = new AppSummaryObjectList();
			for (int i = 0; i < list.size(); i++) {
		
				loader.host.extraAdList.add(list.get(i));
				
				
			}
		}
		looper.quit();
		loader.host.latch.countDown();
	}

}
