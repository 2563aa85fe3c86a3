/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * A loaded express ad (banner or interstitial): rendering makes a plain placeholder view and tells the listener on
 * the main thread that it rendered and showed; an interstitial shows that view in a dialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class TTNativeExpressAd implements Runnable {
	private final View view;
	private ExpressAdInteractionListener listener;

	TTNativeExpressAd(android.content.Context context) {
		view = Placeholder.create(context);
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.listener = listener;
	}

	public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
	}

	public void setSlideIntervalTime(int millis) {
	}

	public void render() {
		TTAdNative.MAIN.post(this);
	}

	public void showInteractionExpressAd(Activity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(view);
		dialog.show();
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onRenderSuccess(view, view.getLayoutParams().width, view.getLayoutParams().height);
			listener.onAdShow(view, 1);
		}
	}

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderFail(View view, String msg, int code);

		void onRenderSuccess(View view, float width, float height);
	}
}
