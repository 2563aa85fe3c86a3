/*
 * Looks up the tapped row by position in WeatherActivity's indexInfos and shows that index's title
 * and content in a MessageDialog.
 */
package com.norlaro.android.weather;

import android.view.View;
import android.widget.AdapterView;

import com.norlaro.android.weather.activity.entity.IndexInfos;
import com.norlaro.android.weather.activity.view.MessageDialog;

/**
 * Opens a dialog with the title and details of the life index tapped on WeatherActivity.
 */
class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final WeatherActivity activity;

	IndexItemClickListener(WeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// A null or empty list ignores the tap; position indexes the list directly, so indexInfos
		// must hold the rows in the adapter's order.
		if (null != activity.indexInfos && !activity.indexInfos.isEmpty()) {
			IndexInfos indexInfo = activity.indexInfos.get(position);
			new MessageDialog(activity.activity, R.style.dialog, indexInfo.getIndex_title(),
					indexInfo.getIndex_content()).show();
		}
	}
}
