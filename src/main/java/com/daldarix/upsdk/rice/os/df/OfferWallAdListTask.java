package com.daldarix.upsdk.rice.os.df;

import com.daldarix.upsdk.core.Logger;
import com.daldarix.upsdk.core.StringTable;

/**
 * Fetches one page of offer-wall ads on the calling thread and reports to the callback. Nothing
 * thrown leaves run(); every failure ends in a callback or a log entry.
 */
class OfferWallAdListTask implements Runnable {

	final int adType;
	final DiyOfferWallManager manager;
	final int page;
	final int pageSize;
	final AppSummaryDataInterface callback;

	OfferWallAdListTask(DiyOfferWallManager manager, int adType, int page, int pageSize, AppSummaryDataInterface callback) {
		this.manager = manager;
		this.adType = adType;
		this.page = page;
		this.pageSize = pageSize;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			AppSummaryObjectList list = manager.getOfferWallAdList(adType, page, pageSize);
			callback.onLoadAppSumDataSuccess(manager.context, list);
		} catch (NetworkException e) {
			// If the failure callback itself throws, that error is only logged.
			try {
				callback.onLoadAppSumDataFailed();
			} catch (Throwable ee) {
				Logger.error(ee);
			}
		} catch (ErrorCodeException e) {
			try {
				callback.onLoadAppSumDataFailedWithErrorCode(e.getErrCode());
			} catch (Throwable ee) {
				Logger.error(ee);
			}
		} catch (Throwable e) {
			Logger.error(StringTable.getString47(), e);
		}
	}
}
