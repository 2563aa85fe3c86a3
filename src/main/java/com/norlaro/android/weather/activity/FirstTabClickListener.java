package com.norlaro.android.weather.activity;

import android.view.View;

/**
 * The first tab's tap turns the pager to its page.
 */
class FirstTabClickListener implements View.OnClickListener {

	final UpsZhuanTaskActivity activity;

	FirstTabClickListener(UpsZhuanTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
	}
}
