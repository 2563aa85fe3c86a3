/*
 * Finishes UpsBrowserActivity on a tap, without stepping back through the web view's history
 * first.
 */
package com.norlaro.android.weather.activity;

import android.view.View;

/** The browser's back button closes it. */
class BrowserBackListener implements View.OnClickListener {

	final UpsBrowserActivity activity;

	BrowserBackListener(UpsBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
