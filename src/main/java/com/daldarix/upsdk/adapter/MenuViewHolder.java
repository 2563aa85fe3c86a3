/*
 * Caches the three child views of a menu row so MenuAdapter skips findViewById on recycled rows.
 */
package com.daldarix.upsdk.adapter;

import android.widget.TextView;

import com.daldarix.upsdk.net.NetWorkImageView;

class MenuViewHolder {

	NetWorkImageView iconView;
	TextView descView;
	NetWorkImageView tipIconView;
}
