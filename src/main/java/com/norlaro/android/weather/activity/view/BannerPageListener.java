package com.norlaro.android.weather.activity.view;

import android.support.v4.view.ViewPager;

/** Marks the dot of the banner page now shown. */
class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {

	final ImageCycleView cycleView;

	BannerPageListener(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public void onPageSelected(int position) {
		cycleView.showDot(position);
	}
}
