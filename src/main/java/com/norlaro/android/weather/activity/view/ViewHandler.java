package com.norlaro.android.weather.activity.view;

import android.os.Handler;
import android.os.Message;

/**
 * Runs a MagicTextView's count: message 1 is one step of it (every 50 ms, a twentieth of the value at a time, up
 * from 0 when direction is 1 and down to 0 when it is -1), message 2 a scroll position (arg1 top, arg2 direction).
 */
class ViewHandler extends Handler {

	final MagicTextView view;

	ViewHandler(MagicTextView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			removeMessages(1);
			if (!view.animating) {
				view.animating = true;
				view.offset = 0;
			}
			view.offset += view.tickValue;
			if (view.offset >= view.currentValue || view.tickValue <= 0) {
				view.offset = view.currentValue;
				view.animating = false;
			} else {
				sendEmptyMessageDelayed(1, 50);
			}
			double shown = view.direction > 0 ? view.offset : view.currentValue - view.offset;
			view.setText(view.valueFormat.format(shown) + view.valueText);
		} else if (msg.what == 2) {
			view.updateState(msg.arg2, msg.arg1);
		}
	}
}
