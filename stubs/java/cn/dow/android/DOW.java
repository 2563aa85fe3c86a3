/*
 * Stand-in for the DOW offer wall SDK (not rebuilt): its ad lists and ad details come from the "dow" section of
 * stub-data/offerwalls.json ("normal" and "reopen" lists of ad maps), answered on the caller's looper; a download
 * is reported to the registered DownloadListener.
 */
package cn.dow.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.dow.android.listener.DataListener;
import cn.dow.android.listener.DownloadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.offerwall.DownloadRun;
import standin.offerwall.OfferWallData;

public class DOW {

	private static DOW instance;

	private DownloadListener downloadListener;

	private DOW() {
	}

	public static synchronized DOW getInstance(Context context) {
		if (instance == null) {
			instance = new DOW();
		}
		return instance;
	}

	public void getNormalAdList(Context context, int page, DataListener listener) {
		answerList("normal", listener);
	}

	public void getReopenAdList(Context context, int page, DataListener listener) {
		answerList("reopen", listener);
	}

	/** o[0] is the ad's map: tasks (JSON text), description, id (Integer), pack_name and the list fields. */
	public void getAdDetail(Context context, int adId, DataListener listener) {
		JSONObject wall = OfferWallData.wall("dow");
		JSONObject ad = wall == null ? null : find(wall, adId);
		answer(listener, ad == null ? null : OfferWallData.map(ad), wall == null ? "网络连接失败" : "广告不存在");
	}

	public void registerDownLoadListener(DownloadListener listener) {
		downloadListener = listener;
	}

	public void download(Context context, final int adId, String packageName) {
		JSONObject wall = OfferWallData.wall("dow");
		JSONObject ad = wall == null ? null : find(wall, adId);
		final DownloadListener listener = downloadListener;
		if (listener == null) {
			return;
		}
		if (ad == null) {
			listener.onDownloadFailed(adId, "下载失败");
			return;
		}
		new Download(ad.optString("size"), adId, listener).begin();
	}

	/** The wall's page opens and closes with the host's screen; the stand-in keeps no state for it. */
	public void onAOWLaunch() {
	}

	public void onAOWExit() {
	}

	public void onResume(Context context) {
	}

	private void answerList(String name, DataListener listener) {
		JSONObject wall = OfferWallData.wall("dow");
		List<Map<String, Object>> list = null;
		if (wall != null) {
			list = new ArrayList<Map<String, Object>>();
			JSONArray ads = wall.optJSONArray(name);
			for (int i = 0; i < ads.length(); i++) {
				list.add(OfferWallData.map(ads.optJSONObject(i)));
			}
		}
		answer(listener, list, "网络连接失败");
	}

	private static JSONObject find(JSONObject wall, int adId) {
		JSONObject ad = OfferWallData.find(wall.optJSONArray("normal"), "id", String.valueOf(adId));
		return ad != null ? ad : OfferWallData.find(wall.optJSONArray("reopen"), "id", String.valueOf(adId));
	}

	private static void answer(final DataListener listener, final Object data, final String error) {
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		new Handler(looper).post(new Runnable() {
			@Override
			public void run() {
				if (data == null) {
					listener.onError(error);
				} else {
					listener.onResponse(data);
				}
			}
		});
	}

	private static final class Download extends DownloadRun {
		final int adId;
		final DownloadListener listener;

		Download(String size, int adId, DownloadListener listener) {
			super(size);
			this.adId = adId;
			this.listener = listener;
		}

		@Override
		protected void start() {
			listener.onDownloadStart(adId);
		}

		@Override
		protected void progress(long done, long total, int percent, long speed) {
			listener.onProgressChange(adId, total, done);
		}

		@Override
		protected void end() {
			listener.onDownloadSuccess(adId);
		}
	}
}
