/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * One load: answers the listener with the slot's ad, or with an error for a slot the app does not have.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

class AdLoad implements Runnable {
	static final int NO_AD = 20001;
	final TTAdNative loader;
	final AdSlot slot;
	final Object listener;

	AdLoad(TTAdNative loader, AdSlot slot, Object listener) {
		this.loader = loader;
		this.slot = slot;
		this.listener = listener;
	}

	@Override
	public void run() {
		String play = loader.play(slot);
		String error = "no ad for slot " + slot.codeId;
		if (listener instanceof TTAdNative.RewardVideoAdListener) {
			TTAdNative.RewardVideoAdListener reward = (TTAdNative.RewardVideoAdListener) listener;
			if (play == null) {
				reward.onError(NO_AD, error);
			} else {
				reward.onRewardVideoAdLoad(new TTRewardVideoAd(slot, play));
				reward.onRewardVideoCached();
			}
		} else if (listener instanceof TTAdNative.FullScreenVideoAdListener) {
			TTAdNative.FullScreenVideoAdListener full = (TTAdNative.FullScreenVideoAdListener) listener;
			if (play == null) {
				full.onError(NO_AD, error);
			} else {
				full.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(play));
				full.onFullScreenVideoCached();
			}
		} else if (listener instanceof TTAdNative.NativeExpressAdListener) {
			TTAdNative.NativeExpressAdListener express = (TTAdNative.NativeExpressAdListener) listener;
			if (play == null) {
				express.onError(NO_AD, error);
			} else {
				List<TTNativeExpressAd> ads = new ArrayList<TTNativeExpressAd>();
				ads.add(new TTNativeExpressAd(loader.context));
				express.onNativeExpressAdLoad(ads);
			}
		} else {
			TTAdNative.SplashAdListener splash = (TTAdNative.SplashAdListener) listener;
			if (play == null) {
				splash.onError(NO_AD, error);
			} else {
				splash.onSplashAdLoad(new TTSplashAd(loader.context));
			}
		}
	}
}
