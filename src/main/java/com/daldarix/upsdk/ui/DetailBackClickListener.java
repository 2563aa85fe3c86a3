/*
 * A click listener that finishes the task detail activity, returning to the screen that started
 * it.
 */
package com.daldarix.upsdk.ui;

import android.view.View;

/**
 * 详情页返回: closes the detail screen.
 */
class DetailBackClickListener implements View.OnClickListener {

	final UpsTaskDetailActivity activity;

	DetailBackClickListener(UpsTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
