package com.norlaro.android.weather.util;

import android.view.View;

import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.net.ImageLoaderProvider;

import java.util.HashMap;

/** The reward dialog's claim button: sends the claim once, its reply to the dialog's callback. */
class RewardClaimListener implements View.OnClickListener {

	final RewardDialog dialog;

	RewardClaimListener(RewardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		view.setEnabled(false);
		ImageLoaderProvider.getInstance(dialog.activity).getRequestQueue().add(AdRequestManager.getInstance()
				.createRequest(dialog.activity, "http://api.service.example/user/reward", dialog.callback,
						new HashMap<String, String>()));
	}
}
