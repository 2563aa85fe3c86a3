package com.daldarix.upsdk.ui;

/**
 * Scrolls the detail back to its top once the new content is laid out.
 */
class ScrollToTopRunnable implements Runnable {

	final UpsTaskDetailActivity activity;

	ScrollToTopRunnable(UpsTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, 0);
	}
}
