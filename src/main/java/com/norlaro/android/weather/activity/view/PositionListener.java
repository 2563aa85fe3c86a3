package com.norlaro.android.weather.activity.view;

/** Told where the scroll view stands: its scroll offset and the direction (1 down, 2 up) it moved in. */
public interface PositionListener {

	void sendPosition(int top, int scrollDirection);
}
