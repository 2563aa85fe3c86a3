package com.norlaro.android.weather.activity;

/**
 * Scrolls the detail back to its top once the new content is laid out.
 */
class ScrollRunnable implements Runnable {

	final UpsTaskDetailActivity activity;

	ScrollRunnable(UpsTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, 0);
	}
}
