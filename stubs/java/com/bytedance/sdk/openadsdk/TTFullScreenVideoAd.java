/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * A loaded full-screen video: shown, it tells its listener on the main thread that it showed, completed or was
 * skipped, and closed.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd implements Runnable {
	private final String play;
	private FullScreenVideoAdInteractionListener listener;

	TTFullScreenVideoAd(String play) {
		this.play = play;
	}

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	public void showFullScreenVideoAd(Activity activity) {
		TTAdNative.MAIN.post(this);
	}

	@Override
	public void run() {
		if (listener == null) {
			return;
		}
		listener.onAdShow();
		if ("complete".equals(play)) {
			listener.onVideoComplete();
		} else {
			listener.onSkippedVideo();
		}
		listener.onAdClose();
	}

	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onSkippedVideo();
	}
}
