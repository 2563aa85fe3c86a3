/*
 * Checks that the my_money view on JzMoneyActivity starts JzMyMoneyActivity, where only the last
 * tapped amount shows white text on the on-board background, and that the back view finishes that
 * screen.
 */
package com.prisatra.sdk.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JzMoneyActivityTest {

	@Test
	public void myMoneyOpensWithdrawalWhereOneAmountIsHighlightedAtATime() {
		JzMoneyActivity money = Robolectric.buildActivity(JzMoneyActivity.class).setup().get();
		money.findViewById(ResId.my_money).performClick();
		Intent next = shadowOf(money).getNextStartedActivity();
		assertEquals(JzMyMoneyActivity.class.getName(), next.getComponent().getClassName());

		JzMyMoneyActivity get = Robolectric.buildActivity(JzMyMoneyActivity.class, next).setup().get();
		// The two taps fall in different rows, and after the second the first row's pick is
		// cleared too, so one selection spans both rows.
		get.moneyOneText2.performClick();
		get.moneyTwoText3.performClick();
		TextView[] amounts = {get.moneyOneText1, get.moneyOneText2, get.moneyOneText3, get.moneyTwoText1, get.moneyTwoText2,
				get.moneyTwoText3};
		for (TextView amount : amounts) {
			boolean picked = amount == get.moneyTwoText3;
			// Every amount not picked keeps gray #787878 text on the plain board.
			assertEquals(picked ? Color.WHITE : Color.parseColor("#787878"), amount.getCurrentTextColor());
			assertEquals(picked ? R.drawable.money_get_board_on : R.drawable.money_get_board,
					shadowOf(amount.getBackground()).getCreatedFromResId());
		}
		get.findViewById(ResId.money_center_back).performClick();
		assertTrue(get.isFinishing());
	}
}
