package com.prisatra.sdk.gamesdk;

import android.view.View;

/**
 * The withdraw button: the SDK names no withdrawal for it to make.
 */
class MoneyButtonClickListener implements View.OnClickListener {
	final JzMyMoneyActivity activity;

	MoneyButtonClickListener(JzMyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
