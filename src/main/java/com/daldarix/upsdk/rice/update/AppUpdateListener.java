package com.daldarix.upsdk.rice.update;

/**
 * 应用版本更新回调
 */
public interface AppUpdateListener {

	/**
	 * Receives the parsed info. A null getUrl() means no newer version was offered.
	 */
	void onUpdateInfo(AppUpdateInfo updateInfo);

}
