package com.norlaro.android.weather.bridge;

import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.UPSListener;

/** A page's share request, handed on the main thread to the host's UPSListener (if the host set one). */
class ShareRunnable implements Runnable {

	final UpsJsBridge bridge;
	final int shareType;
	final String shareJson;

	ShareRunnable(UpsJsBridge bridge, int shareType, String shareJson) {
		this.bridge = bridge;
		this.shareType = shareType;
		this.shareJson = shareJson;
	}

	@Override
	public void run() {
		UPSListener listener = UPS.getInstance().getListener();
		if (listener != null) {
			listener.onShare(bridge.activity, shareType, shareJson, bridge.webView);
		}
	}
}
