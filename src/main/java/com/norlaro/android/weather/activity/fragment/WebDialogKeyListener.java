package com.norlaro.android.weather.activity.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back in the popup page goes back a page, and closes the popup on its first page. */
class WebDialogKeyListener implements DialogInterface.OnKeyListener {

	final UpsZhuanFragment fragment;

	WebDialogKeyListener(UpsZhuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return keyCode == KeyEvent.KEYCODE_BACK;
		}
		if (fragment.webView.canGoBack()) {
			fragment.webView.goBack();
		} else {
			dialog.dismiss();
		}
		return true;
	}
}
