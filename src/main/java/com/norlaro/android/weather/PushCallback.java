package com.norlaro.android.weather;

import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

/**
 * Told by JPush whether SplashActivity's push tags (app key and channel) were set.
 */
class PushCallback implements TagAliasCallback {
	final SplashActivity activity;

	PushCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags) {
		if (responseCode == 0) {
			Log.i("PushCallback", "push tags set: " + tags);
		} else {
			Log.w("PushCallback", "push tags not set, code " + responseCode);
		}
	}
}
