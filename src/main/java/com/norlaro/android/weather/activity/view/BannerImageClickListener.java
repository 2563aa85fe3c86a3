package com.norlaro.android.weather.activity.view;

import android.view.View;

/** A tap on a banner page: the owner's listener hears which page. */
class BannerImageClickListener implements View.OnClickListener {

	final ImageCycleView cycleView;

	BannerImageClickListener(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public void onClick(View view) {
		cycleView.listener.onImageClick(cycleView.pages.indexOf(view), view);
	}
}
