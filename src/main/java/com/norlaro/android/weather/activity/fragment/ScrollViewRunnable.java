package com.norlaro.android.weather.activity.fragment;

/** Once the reward home is laid out: back to its top, and the window height the count views measure against. */
class ScrollViewRunnable implements Runnable {

	final UpsZhuanFragment fragment;

	ScrollViewRunnable(UpsZhuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.scrollView.scrollTo(0, 0);
		ScrollState.position = UpsZhuanFragment.windowHeight;
	}
}
