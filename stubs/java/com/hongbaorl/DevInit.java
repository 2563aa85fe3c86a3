/*
 * Stand-in for the Dianjoy offer wall SDK (not rebuilt). Its lists are the "dianjoy" section of
 * stub-data/offerwalls.json, one per AdType (items of ADLIST are named by "name", those of the task lists by
 * "task_id"). A download opens the app's store page and reports the task's points (or the failure) on the
 * caller's looper (the stand-in keeps no account: user and channel are empty).
 */
package com.hongbaorl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.offerwall.OfferWallData;

public class DevInit {

	private DevInit() {
	}

	/** The list of the type, read on the calling thread; null while the wall is down. */
	public static List<HashMap<String, Object>> getList(Context context, AdType type) {
		JSONObject wall = OfferWallData.wall("dianjoy");
		if (wall == null) {
			return null;
		}
		JSONArray items = wall.optJSONArray(type.name());
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; items != null && i < items.length(); i++) {
			list.add(OfferWallData.map(items.optJSONObject(i)));
		}
		return list;
	}

	public static void download(Context context, String id, AdType type, final OnAddPointsListener listener) {
		JSONObject wall = OfferWallData.wall("dianjoy");
		final JSONObject item = wall == null ? null
				: OfferWallData.find(wall.optJSONArray(type.name()), type == AdType.ADLIST ? "name" : "task_id", id);
		if (item != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.optString("pack_name")));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		new Handler(looper).post(new Runnable() {
			@Override
			public void run() {
				if (item == null) {
					listener.addPointsFailed("任务不存在或已完成");
				} else {
					listener.addPointsSucceeded("", "", item.optInt("number"));
				}
			}
		});
	}
}
