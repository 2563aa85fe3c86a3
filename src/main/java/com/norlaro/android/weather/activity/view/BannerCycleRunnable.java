package com.norlaro.android.weather.activity.view;

/** Turns the banner to its next page, then comes back after the cycle time. */
class BannerCycleRunnable implements Runnable {

	final ImageCycleView cycleView;

	BannerCycleRunnable(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public void run() {
		int count = cycleView.pages.size();
		if (count > 1) {
			cycleView.pager.setCurrentItem((cycleView.pager.getCurrentItem() + 1) % count);
		}
		cycleView.postDelayed(this, ImageCycleView.CYCLE_MILLIS);
	}
}
