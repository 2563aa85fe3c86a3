package com.prisatra.sdk.gamesdk;

import android.graphics.Color;
import android.view.View;

/**
 * Picks this amount: every amount back to the plain look, then this one highlighted.
 */
class GetMoneyTwo3ClickListener implements View.OnClickListener {
	final JzMyMoneyActivity activity;

	GetMoneyTwo3ClickListener(JzMyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setBg();
		activity.moneyTwoText3.setBackgroundResource(R.drawable.money_get_board_on);
		activity.moneyTwoText3.setTextColor(Color.WHITE);
	}
}
