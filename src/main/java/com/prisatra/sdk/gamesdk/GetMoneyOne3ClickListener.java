package com.prisatra.sdk.gamesdk;

import android.graphics.Color;
import android.view.View;

/**
 * Picks this amount: every amount back to the plain look, then this one highlighted.
 */
class GetMoneyOne3ClickListener implements View.OnClickListener {
	final JzMyMoneyActivity activity;

	GetMoneyOne3ClickListener(JzMyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setBg();
		activity.moneyOneText3.setBackgroundResource(R.drawable.money_get_board_on);
		activity.moneyOneText3.setTextColor(Color.WHITE);
	}
}
