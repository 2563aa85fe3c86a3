/*
 * Binds a list of MenuItem entries to rows of the ups_item_menu layout for an AdapterView, showing
 * a description, an icon and an optional tip icon through NetWorkImageView. Each recycled row
 * reuses the MenuViewHolder kept in its tag, so child views are looked up only once per inflated
 * row.
 */
package com.daldarix.upsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.entity.MenuItem;
import com.daldarix.upsdk.net.NetWorkImageView;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

	private ArrayList<MenuItem> items;
	private Context context;

	/**
	 * The list is kept by reference, not copied, so the caller's later edits show only after
	 * notifyDataSetChanged.
	 */
	public MenuAdapter(Context ctx, ArrayList<MenuItem> list) {
		context = ctx;
		items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder;
		// A null convertView means a fresh row, so it is inflated and its child views are cached
		// in a holder tag; otherwise the holder stored here earlier is reused.
		if(convertView == null){
			holder = new MenuViewHolder(); 
			convertView = View.inflate(context, R.layout.ups_item_menu, null);

			holder.descView = (TextView) convertView.findViewById(R.id.ups_tv_menu_desc);
			holder.iconView = (NetWorkImageView) convertView.findViewById(R.id.ups_iv_menu_icon);
			holder.tipIconView = (NetWorkImageView) convertView.findViewById(R.id.ups_iv_tip_icon);
			convertView.setTag(holder);
		}else{
			holder = (MenuViewHolder) convertView.getTag();
		}

		MenuItem entry = items.get(position);

		// A null entry leaves the recycled row showing whatever it held last.
		if(entry != null){
			holder.descView.setText(entry.getItem_desc());
			holder.iconView.load(entry.getItem_icon_url());

			// The tip icon is shown and loaded only when a URL is present.
			holder.tipIconView.setVisibility(TextUtils.isEmpty(entry.getTipIconUrl()) ? View.GONE : View.VISIBLE);
			if(!TextUtils.isEmpty(entry.getTipIconUrl())){
				holder.tipIconView.load(entry.getTipIconUrl());
			}
		}

		return convertView;
	}
}
