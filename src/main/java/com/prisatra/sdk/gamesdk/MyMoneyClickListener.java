/*
 * Opens the withdrawal screen on tap with an explicit Intent built from the money centre activity.
 */
package com.prisatra.sdk.gamesdk;

import android.content.Intent;
import android.view.View;

/**
 * Opens the withdrawal screen from the money centre.
 */
class MyMoneyClickListener implements View.OnClickListener {
	final JzMoneyActivity activity;

	MyMoneyClickListener(JzMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The money centre is not finished, so it stays beneath the screen this opens.
		activity.startActivity(new Intent(activity, JzMyMoneyActivity.class));
	}
}
