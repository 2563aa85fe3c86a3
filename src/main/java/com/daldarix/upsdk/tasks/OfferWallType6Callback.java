package com.daldarix.upsdk.tasks;

import android.content.Context;
import android.util.Log;

import com.daldarix.upsdk.rice.os.df.AppSummaryDataInterface;
import com.daldarix.upsdk.rice.os.df.AppSummaryObjectList;

/**
 * Every outcome counts the host latch down once, so the waiting side resumes after a failure as
 * well as a success.
 */
class OfferWallType6Callback implements AppSummaryDataInterface {

	final OfferWallType6Loader loader;
	
	OfferWallType6Callback(OfferWallType6Loader loader){
		this.loader = loader;
	}
	
	@Override
	public void onLoadAppSumDataFailed() {
		
		loader.host.latch.countDown();
	}

	@Override
	public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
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
		loader.host.latch.countDown();
	}

}
