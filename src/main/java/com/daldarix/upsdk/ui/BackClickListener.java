package com.daldarix.upsdk.ui;

import android.view.View;

/** The head's back button: closes the login screen. */
class BackClickListener implements View.OnClickListener {

	final UpsLoginActivity activity;

	BackClickListener(UpsLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
