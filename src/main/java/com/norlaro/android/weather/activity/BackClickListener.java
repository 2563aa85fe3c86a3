package com.norlaro.android.weather.activity;

import android.view.View;

/** The credit mall's back button leaves it as the back key does. */
class BackClickListener implements View.OnClickListener {

	final CreditActivity activity;

	BackClickListener(CreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handleBack();
	}
}
