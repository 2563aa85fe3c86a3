package com.norlaro.android.weather.activity;

import android.view.View;

/**
 * The second tab's tap turns the pager to its page.
 */
class SecondTabClickListener implements View.OnClickListener {

	final UpsZhuanTaskActivity activity;

	SecondTabClickListener(UpsZhuanTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
	}
}
