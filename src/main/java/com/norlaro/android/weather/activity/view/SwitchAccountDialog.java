package com.norlaro.android.weather.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.norlaro.android.weather.R;

/**
 * The switch-account question of the login screens (the SDK's ExitDialog): a message and two buttons. A tap closes
 * the dialog and tells the listener which button it was (BUTTON_NEGATIVE for the left one, BUTTON_POSITIVE for the
 * right one).
 */
public class SwitchAccountDialog extends Dialog implements View.OnClickListener {

	final DialogInterface.OnClickListener listener;

	public SwitchAccountDialog(Context context, DialogInterface.OnClickListener listener, int theme, String body,
			String cancelText, String sureText) {
		super(context, theme);
		this.listener = listener;
		setContentView(R.layout.ups_dialog_appstore_layout);
		setCanceledOnTouchOutside(false);
		((TextView) findViewById(R.id.tv_dialog_body)).setText(body);
		TextView cancel = (TextView) findViewById(R.id.btn_dialog_cancel);
		cancel.setText(cancelText);
		cancel.setOnClickListener(this);
		TextView sure = (TextView) findViewById(R.id.btn_dialog_sure);
		sure.setText(sureText);
		sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		dismiss();
		listener.onClick(this, view.getId() == R.id.btn_dialog_sure ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
	}
}
