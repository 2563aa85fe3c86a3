/*
 * Keeps a grid cell's icon and title views for reuse by IndexAdapter.
 */
package com.norlaro.android.weather.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IndexViewHolder {

	ImageView logoView;
	TextView titleView;

}
