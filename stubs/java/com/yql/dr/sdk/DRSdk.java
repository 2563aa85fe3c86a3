/*
 * Stand-in for the Dianru offer wall SDK (not rebuilt). getData answers the "dianru" section of
 * stub-data/offerwalls.json for the type asked (type 1 holds both the score table and the deep ads), on the
 * caller's looper; while the wall is down it answers the failure's message, which is no JSON. An ad tap opens the
 * ad's page.
 */
package com.yql.dr.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yql.dr.http.DRCallback;
import com.yql.dr.util.DRParams;

import org.json.JSONObject;

import standin.offerwall.OfferWallData;

public class DRSdk {

	private DRSdk() {
	}

	public static void getData(int type, Context context, final DRCallback callback) {
		JSONObject wall = OfferWallData.wall("dianru");
		JSONObject data = wall == null ? null : wall.optJSONObject(String.valueOf(type));
		final String reply = data != null ? data.toString() : "网络连接失败";
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		new Handler(looper).post(new Runnable() {
			@Override
			public void run() {
				callback.callback(reply);
			}
		});
	}

	public static void onAdJumped(DRParams params, Context context) {
		Object url = params.get("url");
		if (url != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
