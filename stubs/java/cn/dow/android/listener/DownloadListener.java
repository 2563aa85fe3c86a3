/*
 * Stand-in for the DOW offer wall's download listener.
 */
package cn.dow.android.listener;

public interface DownloadListener {

	void onDownloadStart(int adId);

	void onProgressChange(int adId, long totalSize, long currentSize);

	void onDownloadSuccess(int adId);

	void onDownloadFailed(int adId, String message);

	void onInstallSuccess(int adId);
}
