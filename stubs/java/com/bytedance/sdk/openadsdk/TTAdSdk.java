/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * init keeps the app's config; the ad manager then serves that app's ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
	private static TTAdConfig config;

	private TTAdSdk() {
	}

	public static void init(Context context, TTAdConfig adConfig) {
		config = adConfig;
	}

	public static TTAdManager getAdManager() {
		return new TTAdManager(config);
	}
}
