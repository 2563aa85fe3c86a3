package com.daldarix.upsdk.tasks;

import android.content.Context;
import android.os.Looper;

import com.daldarix.upsdk.rice.os.df.AppSummaryDataInterface;
import com.daldarix.upsdk.rice.os.df.AppSummaryObjectList;

class OfferWallType1Callback implements AppSummaryDataInterface {

	final OfferWallType1Loader loader;
	// Made in the loader's run(), after Looper.prepare(): the loop this answer ends (the wall answers on
	// a thread of its own).
	final Looper looper;
	
	OfferWallType1Callback(OfferWallType1Loader loader){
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

		// adList is replaced only by a non-empty result. A null or empty result keeps the earlier
		// list, and the latch is released either way.
		if(list!=null && !list.isEmpty()){
			loader.host.adList = new AppSummaryObjectList();
			for (int i = 0; i < list.size(); i++) {
				loader.host.adList.add(list.get(i));
				
			}
		}
		
		
		looper.quit();
		loader.host.latch.countDown();
	}

}
