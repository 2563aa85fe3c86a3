/*
 * Shows the steps of a task as numbered rows. Each row holds the step description followed by a
 * colored point amount with the 元 suffix, both rendered from HTML. The list is held by reference,
 * and rows reuse the TaskStepViewHolder kept in the view tag.
 */
package com.daldarix.upsdk.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.tasks.ZhuanTaskExtend;
import com.norlaro.android.weather.util.TextFormatUtil;

import java.util.ArrayList;

public class TaskStepAdapter extends BaseAdapter {

	private ArrayList<ZhuanTaskExtend> tasks;
	private Context context;

	public TaskStepAdapter(ArrayList<ZhuanTaskExtend> list, Context ctx) {
		tasks = list;
		context = ctx;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView index it directly, so it must be
		// non-null once any row is requested.
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskStepViewHolder holder;
		if(convertView == null){
			holder = new TaskStepViewHolder(); 
			convertView = View.inflate(context, R.layout.ups_list_item_task_steps, null);

			holder.adTextView = (TextView) convertView.findViewById(R.id.tv_task_steps_adtext);
			holder.adNumView = (TextView) convertView.findViewById(R.id.tv_task_steps_adnum);
			convertView.setTag(holder);
		}else{
			holder = (TaskStepViewHolder) convertView.getTag();
		}

		ZhuanTaskExtend entry = tasks.get(position);

		String task_desc = entry.getTask_desc();
		String task_point = TextFormatUtil.colorText(entry.getTask_point()+"元", "#E75735");
		// Numbering starts at one: position 0 shows "(1)" and position 2 shows "(3)".
		holder.adNumView.setText("("+(position+1)+")");

		// Two spaces separate description and amount; for example, a point of 5 becomes the text
		// 5元 in color #E75735 after the description, and any markup in either part is rendered by
		// Html.fromHtml.
		holder.adTextView.setText(Html.fromHtml(task_desc + "  " + task_point));
		return convertView;
	}
}
