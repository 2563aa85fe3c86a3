/*
 * Finishes the withdrawal activity it holds when its back control is tapped, closing that screen.
 */
package com.prisatra.sdk.gamesdk;

import android.view.View;

/**
 * Leaves the withdrawal screen.
 */
class MyMoneyBackClickListener implements View.OnClickListener {
	final JzMyMoneyActivity activity;

	MyMoneyBackClickListener(JzMyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
