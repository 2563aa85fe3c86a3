/*
 * Scroll view that fans each scroll change out to its registered PositionListeners, passing the
 * new vertical offset and 1 when it moved down, 2 otherwise.
 */
package com.norlaro.android.weather.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/** A scroll view that tells its registered count views where it stands each time it scrolls. */
public class MagicScrollView extends ScrollView {

	private final ArrayList<PositionListener> listeners = new ArrayList<PositionListener>();

	public MagicScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void registerTextView(MagicTextView textView) {
		// Registering the same view twice is ignored, so each is told once per scroll.
		if (!listeners.contains(textView)) {
			listeners.add(textView);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Equal offsets, as in a change of horizontal position alone, report 2.
		int direction = t > oldt ? 1 : 2;
		for (PositionListener listener : listeners) {
			listener.sendPosition(t, direction);
		}
	}
}
