package com.prisatra.sdk.gamesdk.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The money centre's list: one text row per record. No service hands the SDK any records, so it starts empty.
 */
public class MoneyListAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> records = new ArrayList<String>();

	public MoneyListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setText(records.get(position));
		return row;
	}
}
