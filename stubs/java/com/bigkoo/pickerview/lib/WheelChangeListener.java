/*
 * Part of the stand-in for the bigkoo picker library (see WheelOptions): tells the options which wheel turned.
 */
package com.bigkoo.pickerview.lib;

import android.widget.NumberPicker;

class WheelChangeListener implements NumberPicker.OnValueChangeListener {
	final WheelOptions options;
	final int wheel;

	WheelChangeListener(WheelOptions options, int wheel) {
		this.options = options;
		this.wheel = wheel;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		options.onWheelChanged(wheel);
	}
}
