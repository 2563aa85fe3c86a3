/*
 * Finishes the money centre activity it holds when its back control is tapped, closing that
 * screen.
 */
package com.prisatra.sdk.gamesdk;

import android.view.View;

/**
 * Leaves the money centre.
 */
class MoneyBackClickListener implements View.OnClickListener {
	final JzMoneyActivity activity;

	MoneyBackClickListener(JzMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
