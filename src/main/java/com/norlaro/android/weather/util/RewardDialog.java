package com.norlaro.android.weather.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

/**
 * The hidden reward (nine taps on the reward home's title): asks whether to claim it, and claiming sends the claim
 * to the reward backend, whose reply goes to the callback; the dialog stays until the callback closes it.
 */
public class RewardDialog {

	final Activity activity;
	Handler callback;
	private AlertDialog dialog;

	public RewardDialog(Activity activity) {
		this.activity = activity;
	}

	public void show(Handler callback) {
		this.callback = callback;
		dialog = new AlertDialog.Builder(activity).setTitle("领取奖励").setPositiveButton("领取", null)
				.setNegativeButton("取消", null).create();
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RewardClaimListener(this));
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
