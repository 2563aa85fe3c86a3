/*
 * Opens a MessageDialog with the title and details of the tapped life index, looked up by position
 * in the fragment's indexInfos.
 */
package com.norlaro.android.weather.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.entity.IndexInfos;
import com.norlaro.android.weather.activity.view.MessageDialog;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final WeatherFragment fragment;

	IndexItemClickListener(WeatherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// 生活指数的点击确定
		if (null != fragment.indexInfos && !fragment.indexInfos.isEmpty()) {
			// The position matches because parseWeather builds the grid adapter on this same list.
			// A null or empty list makes a tap do nothing.
			IndexInfos indexInfo = fragment.indexInfos.get(position);
			MessageDialog dialog = new MessageDialog(fragment.activity, R.style.dialog,
					indexInfo.getIndex_title(), indexInfo.getIndex_content());
			dialog.show();
		}
	}
}
