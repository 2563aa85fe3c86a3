package com.norlaro.android.weather;

import android.view.View;

/** The share sheet's cancel button closes it. */
class ClickDelegate implements View.OnClickListener {

	final ShareListener listener;

	ClickDelegate(ShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		listener.activity.shareHelper.dismiss();
	}
}
