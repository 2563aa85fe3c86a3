package com.norlaro.android.weather.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norlaro.android.weather.R;

/**
 * A dialog with a title and a message (a life index and its advice); a touch outside closes it.
 */
public class MessageDialog extends Dialog {

	private final String title;
	private final String content;

	public MessageDialog(Context context, int theme, String title, String content) {
		super(context, theme);
		this.title = title;
		this.content = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_message);
		setCanceledOnTouchOutside(true);
		((TextView) findViewById(R.id.tv_weather_dialog_title)).setText(title);
		((TextView) findViewById(R.id.tv_weather_dialog_desc)).setText(content);
	}
}
