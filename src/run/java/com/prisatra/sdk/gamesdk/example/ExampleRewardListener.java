/*
 * Prints each reward-video event the SDK reports to standard output, so the example run shows
 * which events the host heard and in what order.
 */
package com.prisatra.sdk.gamesdk.example;

import com.prisatra.sdk.gamesdk.callback.JzTTRewardVideoAdListenerCallBack;

/**
 * The host's listener for the reward videos games play: it prints each event.
 */
class ExampleRewardListener implements JzTTRewardVideoAdListenerCallBack {

	void print(String event) {
		System.out.println("host reward listener: " + event);
	}

	public void onRewardVideoError(int code, String message) {
		print("error " + code + " " + message);
	}

	public void onRewardVideoAdLoad() {
		print("loaded");
	}

	public void onAdShow() {
		print("shown");
	}

	public void onAdVideoBarClick() {
		print("clicked");
	}

	public void onAdClose() {
		print("closed");
	}

	public void onVideoComplete() {
		print("completed");
	}

	public void onVideoError() {
		print("video error");
	}

	/**
	 * The reward name is printed as the SDK passes it; string concatenation turns a null into the
	 * text "null".
	 */
	public void onRewardVerify(String rewardName) {
		print("reward " + rewardName);
	}

	public void onSkippedVideo() {
		print("skipped");
	}

	public void onRewardVideoCached() {
		print("cached");
	}
}
