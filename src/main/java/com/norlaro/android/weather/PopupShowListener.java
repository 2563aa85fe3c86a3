package com.norlaro.android.weather;

import android.view.Gravity;
import android.view.View;

/**
 * Shows WeatherActivity's city picker at the bottom of the screen.
 */
class PopupShowListener implements View.OnClickListener {
	final WeatherActivity activity;

	PopupShowListener(WeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cityPicker.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
	}
}
