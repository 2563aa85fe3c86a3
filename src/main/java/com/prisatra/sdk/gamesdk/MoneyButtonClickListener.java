package com.prisatra.sdk.gamesdk;

import android.view.View;

/**
 * The withdraw button: no withdrawal service exists for the SDK, so it says so.
 */
class MoneyButtonClickListener implements View.OnClickListener {
	final JzMyMoneyActivity activity;

	MoneyButtonClickListener(JzMyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Utils.showToast(activity, activity.getString(R.string.jz_money_get_closed));
	}
}
