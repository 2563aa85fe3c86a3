/*
 * Shows the fragment's city picker at the bottom of the window, anchored to the view given at
 * construction. WeatherFragment attaches it to the city label and passes its root view.
 */
package com.norlaro.android.weather.activity.fragment;

import android.view.Gravity;
import android.view.View;

class ShowPickerListener implements View.OnClickListener {
	final WeatherFragment fragment;
	final View anchorView;

	ShowPickerListener(WeatherFragment fragment, View anchorView) {
		this.fragment = fragment;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(View v) {
		fragment.cityPicker.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
	}

}
