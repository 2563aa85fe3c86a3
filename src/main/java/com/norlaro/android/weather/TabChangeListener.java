package com.norlaro.android.weather;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.norlaro.android.weather.activity.fragment.UpsZhuanFragment;
import com.norlaro.android.weather.activity.fragment.WeatherFragment;

/**
 * MainActivity's tabs: the weather tab shows WeatherFragment, the other the reward home (arguments
 * {@code ups_main_type} and the start-up data {@code home_json}). Each fragment is made once and kept: a tab
 * change hides the other.
 */
class TabChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	TabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
		Fragment shown;
		Fragment hidden;
		if (checkedId == R.id.tv_home) {
			if (activity.weatherFragment == null) {
				activity.weatherFragment = new WeatherFragment();
				transaction.add(R.id.fragment_container, activity.weatherFragment);
			}
			shown = activity.weatherFragment;
			hidden = activity.upsFragment;
		} else {
			if (activity.upsFragment == null) {
				activity.upsFragment = new UpsZhuanFragment();
				Bundle arguments = new Bundle();
				arguments.putInt("ups_main_type", activity.mainType);
				arguments.putString("home_json", activity.homeJson);
				activity.upsFragment.setArguments(arguments);
				transaction.add(R.id.fragment_container, activity.upsFragment);
			}
			shown = activity.upsFragment;
			hidden = activity.weatherFragment;
		}
		if (hidden != null) {
			transaction.hide(hidden);
		}
		transaction.show(shown).commitAllowingStateLoss();
	}
}
