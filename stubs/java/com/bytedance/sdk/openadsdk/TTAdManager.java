/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * Hands out the ad loader of the app given to TTAdSdk.init; it asks for no permissions.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
	private final TTAdConfig config;

	TTAdManager(TTAdConfig config) {
		this.config = config;
	}

	public void requestPermissionIfNecessary(Context context) {
	}

	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context, config);
	}
}
