package com.prisatra.sdk.gamesdk;

import android.view.View;

/**
 * The goods button: the SDK names no goods page for it to open.
 */
class MoneyGoodsClickListener implements View.OnClickListener {
	final JzMoneyActivity activity;

	MoneyGoodsClickListener(JzMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
