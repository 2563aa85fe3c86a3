/*
 * Caches the child views of one task row for TaskAdapter.
 */
package com.daldarix.upsdk.adapter;

import android.widget.TextView;

import com.daldarix.upsdk.net.NetWorkImageView;

class TaskViewHolder {

	NetWorkImageView iconView;

	TextView appNameView;
	TextView descView;
	TextView diamondView;
	TextView statusView;
	TextView stepsView;

}
