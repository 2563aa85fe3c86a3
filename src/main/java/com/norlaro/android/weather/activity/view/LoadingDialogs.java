package com.norlaro.android.weather.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.norlaro.android.weather.R;

/** The loading dialog of the reward screens: a spinner and a message, not cancelable by touching outside. */
public final class LoadingDialogs {

	private LoadingDialogs() {
	}

	public static Dialog createLoadingDialog(Context context, String message) {
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setContentView(R.layout.loading_dialog_layout);
		((TextView) dialog.findViewById(R.id.tv_loading_msg)).setText(message);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
