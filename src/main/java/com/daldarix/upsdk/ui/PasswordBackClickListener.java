package com.daldarix.upsdk.ui;

import android.view.View;

/** The head's back button: closes the reset screen. */
class PasswordBackClickListener implements View.OnClickListener {

	final UpsPasswordActivity activity;

	PasswordBackClickListener(UpsPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
