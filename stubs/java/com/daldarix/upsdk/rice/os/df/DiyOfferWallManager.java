/*
 * Stand-in for the offer wall's manager (not rebuilt). Its ad lists are the "youmi" section of
 * stub-data/offerwalls.json, one list per ad type ("1", "6"); lists and details load on a worker thread that calls
 * back itself. Opening an app that is not installed reports a download to the registered DiyAppNotify listeners.
 */
package com.daldarix.upsdk.rice.os.df;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.offerwall.DownloadRun;
import standin.offerwall.OfferWallData;

public class DiyOfferWallManager {

	private static DiyOfferWallManager instance;

	Context context;
	private final List<DiyAppNotify> listeners = new CopyOnWriteArrayList<DiyAppNotify>();

	private DiyOfferWallManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized DiyOfferWallManager getInstance(Context context) {
		if (instance == null) {
			instance = new DiyOfferWallManager(context);
		}
		return instance;
	}

	public AppSummaryObjectList getOfferWallAdList(int adType, int page, int pageSize)
			throws NetworkException, ErrorCodeException {
		JSONObject wall = OfferWallData.wall("youmi");
		if (wall == null) {
			throw new NetworkException("网络连接失败");
		}
		JSONArray ads = wall.optJSONArray(String.valueOf(adType));
		if (ads == null || page < 1 || pageSize < 1) {
			throw new ErrorCodeException(-3001);
		}
		AppSummaryObjectList list = new AppSummaryObjectList();
		for (int i = (page - 1) * pageSize; i < ads.length() && i < page * pageSize; i++) {
			list.add(new AppSummaryObject(ads.optJSONObject(i)));
		}
		return list;
	}

	public void loadOfferWallAdList(final int adType, final int page, final int pageSize,
			final AppSummaryDataInterface callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					callback.onLoadAppSumDataSuccess(context, getOfferWallAdList(adType, page, pageSize));
				} catch (NetworkException e) {
					callback.onLoadAppSumDataFailed();
				} catch (ErrorCodeException e) {
					callback.onLoadAppSumDataFailedWithErrorCode(e.getErrCode());
				}
			}
		}).start();
	}

	public void loadAppDetailData(final AppSummaryObject summary, final AppDetailDataInterface callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject wall = OfferWallData.wall("youmi");
				if (wall == null) {
					callback.onLoadAppDetailDataFailed();
					return;
				}
				JSONObject ad = OfferWallData.find(wall.optJSONArray("1"), "id", String.valueOf(summary.adId));
				if (ad == null) {
					ad = OfferWallData.find(wall.optJSONArray("6"), "id", String.valueOf(summary.adId));
				}
				if (ad == null) {
					callback.onLoadAppDetailDataFailedWithErrorCode(-3002);
				} else {
					callback.onLoadAppDetailDataSuccess(context, new AppDetailObject(ad));
				}
			}
		}).start();
	}

	public void openOrDownloadApp(Activity activity, AppDetailObject detail) {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(detail.packageName);
		if (launch != null) {
			activity.startActivity(launch);
		} else {
			new Download(detail.appSize, detail.getAdId(), listeners).begin();
		}
	}

	public void registerListener(DiyAppNotify listener) {
		listeners.add(listener);
	}

	public void removeListener(DiyAppNotify listener) {
		listeners.remove(listener);
	}

	private static final class Download extends DownloadRun {
		final int adId;
		final List<DiyAppNotify> listeners;

		Download(String size, int adId, List<DiyAppNotify> listeners) {
			super(size);
			this.adId = adId;
			this.listeners = listeners;
		}

		@Override
		protected void start() {
			for (DiyAppNotify listener : listeners) {
				listener.onDownloadStart(adId);
			}
		}

		@Override
		protected void progress(long done, long total, int percent, long speed) {
			for (DiyAppNotify listener : listeners) {
				listener.onDownloadProgressUpdate(adId, done, total, percent, speed);
			}
		}

		@Override
		protected void end() {
			for (DiyAppNotify listener : listeners) {
				listener.onDownloadSuccess(adId);
			}
		}
	}
}
