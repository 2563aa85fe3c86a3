package com.prisatra.sdk.gamesdk;

import android.graphics.Color;
import android.view.View;

/**
 * Picks this amount: every amount back to the plain look, then this one highlighted.
 */
class GetMoneyOne1ClickListener implements View.OnClickListener {
	final JzMyMoneyActivity activity;

	GetMoneyOne1ClickListener(JzMyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setBg();
		activity.moneyOneText1.setBackgroundResource(R.drawable.money_get_board_on);
		activity.moneyOneText1.setTextColor(Color.WHITE);
	}
}
