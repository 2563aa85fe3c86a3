/*
 * Adapts a list of IndexInfos to grid cells that each show an icon and a title. getView inflates
 * view_index only for a cell that is not being recycled and keeps an IndexViewHolder in the cell's
 * tag. It then binds the entry at the given position.
 */
package com.norlaro.android.weather.activity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.entity.IndexInfos;

import java.util.ArrayList;

public class IndexAdapter extends BaseAdapter {

	private ArrayList<IndexInfos> indexInfos;
	private Context context;

	public IndexAdapter(Context context,
			ArrayList<IndexInfos> indexInfos) {
		this.context = context;
		this.indexInfos = indexInfos;
	}

	@Override
	public int getCount() {
		return indexInfos.size();
	}

	@Override
	public Object getItem(int index) {
		return indexInfos.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the item id.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		IndexViewHolder holder = null;
		if (convertView == null) {
			holder = new IndexViewHolder();
			convertView = View.inflate(context, R.layout.view_index, null);
			holder.logoView = (ImageView) convertView.findViewById(R.id.zs_ic);
			holder.titleView = (TextView) convertView.findViewById(R.id.zs_title);
			convertView.setTag(holder);
		} else {
			// A recycled cell already carries its holder, so the findViewById lookups are not
			// repeated.
			holder = (IndexViewHolder) convertView.getTag();
		}
		IndexInfos indexInfo = indexInfos.get(index);
		String logo = "zs_ic_" + indexInfo.getIndex_logo();
		Resources resources = context.getResources();
		// Looks up the drawable by name, so a logo code x becomes zs_ic_x. getIdentifier returns 0
		// when there is no match, and a background resource of 0 leaves the icon empty.
		int id = resources.getIdentifier(logo, "drawable", context.getPackageName());
		holder.logoView.setBackgroundResource(id);
		holder.titleView.setText(indexInfo.getIndex_title());
		return convertView;
	}

}
