/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * A loaded reward video: shown, it tells its listener on the main thread that it showed, completed (and earned the
 * slot's reward) or was skipped, and closed.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd implements Runnable {
	private final AdSlot slot;
	private final String play;
	private RewardAdInteractionListener listener;

	TTRewardVideoAd(AdSlot slot, String play) {
		this.slot = slot;
		this.play = play;
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		this.listener = listener;
	}

	public void showRewardVideoAd(Activity activity) {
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
			listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
		} else {
			listener.onSkippedVideo();
		}
		listener.onAdClose();
	}

	public interface RewardAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onVideoError();

		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

		void onSkippedVideo();
	}
}
