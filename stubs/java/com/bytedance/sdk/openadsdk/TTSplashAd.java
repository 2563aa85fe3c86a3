/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * A loaded splash ad: a plain placeholder view; once its listener is set it shows, then its time runs out, told on
 * the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd implements Runnable {
	private final View view;
	private AdInteractionListener listener;

	TTSplashAd(Context context) {
		view = Placeholder.create(context);
	}

	public View getSplashView() {
		return view;
	}

	public void setSplashInteractionListener(AdInteractionListener listener) {
		this.listener = listener;
		TTAdNative.MAIN.post(this);
	}

	@Override
	public void run() {
		listener.onAdShow(view, 1);
		listener.onAdTimeOver();
	}

	public interface AdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onAdSkip();

		void onAdTimeOver();
	}
}
