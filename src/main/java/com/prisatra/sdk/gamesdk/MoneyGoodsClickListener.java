package com.prisatra.sdk.gamesdk;

import android.view.View;

/**
 * The goods button: no goods service exists for the SDK, so it says so.
 */
class MoneyGoodsClickListener implements View.OnClickListener {
	final JzMoneyActivity activity;

	MoneyGoodsClickListener(JzMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Utils.showToast(activity, activity.getString(R.string.jz_money_goods_closed));
	}
}
