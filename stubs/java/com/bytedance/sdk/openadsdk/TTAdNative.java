/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * Loads the ads of the app given to TTAdSdk.init: a slot listed for that app in stub-data/tt_ads.json loads (and
 * plays as listed there: "complete" or "skip"), any other slot fails; results come on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public class TTAdNative {
	static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static JSONObject slots;
	final Context context;
	private final TTAdConfig config;

	TTAdNative(Context context, TTAdConfig config) {
		this.context = context;
		this.config = config;
	}

	public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
		MAIN.post(new AdLoad(this, slot, listener));
	}

	public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
		MAIN.post(new AdLoad(this, slot, listener));
	}

	public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		MAIN.post(new AdLoad(this, slot, listener));
	}

	public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		MAIN.post(new AdLoad(this, slot, listener));
	}

	public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
		MAIN.post(new AdLoad(this, slot, listener));
	}

	/** How the slot's ad plays ("complete" or "skip"), or null when the app has no such slot. */
	String play(AdSlot slot) {
		if (config == null || config.appId == null || slot.codeId == null) {
			return null;
		}
		JSONObject app = slots().optJSONObject(config.appId);
		return app == null ? null : app.optString(slot.codeId, null);
	}

	private static synchronized JSONObject slots() {
		if (slots == null) {
			try {
				InputStream in = TTAdNative.class.getClassLoader().getResourceAsStream("stub-data/tt_ads.json");
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				in.close();
				slots = new JSONObject(out.toString("UTF-8"));
			} catch (Exception e) {
				throw new IllegalStateException("stand-in data stub-data/tt_ads.json", e);
			}
		}
		return slots;
	}

	public interface RewardVideoAdListener {
		void onError(int code, String message);

		void onRewardVideoAdLoad(TTRewardVideoAd ad);

		void onRewardVideoCached();
	}

	public interface FullScreenVideoAdListener {
		void onError(int code, String message);

		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

		void onFullScreenVideoCached();
	}

	public interface NativeExpressAdListener {
		void onError(int code, String message);

		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface SplashAdListener {
		void onError(int code, String message);

		void onTimeout();

		void onSplashAdLoad(TTSplashAd ad);
	}
}
