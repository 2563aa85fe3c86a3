/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * The plain view a stand-in ad shows.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

final class Placeholder {

	private Placeholder() {
	}

	static TextView create(Context context) {
		TextView view = new TextView(context);
		view.setText("广告");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(230, 120, 30));
		view.setLayoutParams(new ViewGroup.LayoutParams(640, 100));
		return view;
	}
}
