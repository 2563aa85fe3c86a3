package com.norlaro.android.weather.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The air-quality bar: a seek bar that shows the value it is given and takes no touches.
 */
public class AqiSeekView extends SeekBar {

	public AqiSeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
