/*
 * Stand-in for the offer wall's download notifications, delivered on the main thread.
 */
package com.daldarix.upsdk.rice.os.df;

public interface DiyAppNotify {

	void onDownloadStart(int adId);

	void onDownloadProgressUpdate(int adId, long downloadSize, long totalSize, int percent, long speed);

	void onDownloadSuccess(int adId);

	void onDownloadFailed(int adId);
}
