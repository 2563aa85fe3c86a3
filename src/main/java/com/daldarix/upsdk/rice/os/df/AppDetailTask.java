package com.daldarix.upsdk.rice.os.df;

import com.daldarix.upsdk.core.Logger;
import com.daldarix.upsdk.core.StringTable;

/**
 * Loads detail data for one summary on the calling thread and reports it to the listener. Nothing
 * thrown leaves run().
 */
class AppDetailTask implements Runnable {

	final AppSummaryObject summary;
	final DiyOfferWallManager manager;
	final AppDetailDataInterface	 listener;

	AppDetailTask(DiyOfferWallManager manager, AppSummaryObject summary, AppDetailDataInterface listener) {
		this.manager = manager;
		this.summary = summary;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			AppDetailObject obj = manager.getAppDetailData(summary);
			listener.onLoadAppDetailDataSuccess(manager.context, obj);
		} catch (NetworkException e) {
			try {
				listener.onLoadAppDetailDataFailed();
			} catch (Throwable ee) {
				Logger.error(ee);
			}
		} catch (ErrorCodeException e) {
			try {
				listener.onLoadAppDetailDataFailedWithErrorCode(e.getErrCode());
			} catch (Throwable ee) {
				Logger.error(ee);
			}
		} catch (Throwable e) {
			Logger.error(StringTable.getString34(), e);
		}
	}
}
