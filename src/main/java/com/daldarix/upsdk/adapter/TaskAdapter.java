/*
 * Lists reward tasks in rows of the ups_zhuan_object layout. setTasks replaces the content and the
 * check-in flag together and refreshes the view. getView then picks how to fill each row: TaskItem
 * rows show a title, a description and a point value, and ZhuanPlatform rows show either a
 * check-in label or setup tips with points, depending on the flag. Rows reuse the TaskViewHolder
 * kept in the view tag.
 */
package com.daldarix.upsdk.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.net.NetWorkImageView;
import com.daldarix.upsdk.tasks.ZhuanPlatform;
import com.daldarix.upsdk.tasks.TaskBase;
import com.daldarix.upsdk.tasks.TaskItem;
import com.daldarix.upsdk.utils.PointFormatter;

import java.util.ArrayList;

/**
 * 任务列表
 * 
 *
 */
public class TaskAdapter extends BaseAdapter {

	private ArrayList<TaskBase> tasks;
	private Context context;
	private boolean checkInMode; //签到模式

	public TaskAdapter(Context ctx, boolean checkInModeFlag) {
		tasks = new ArrayList<TaskBase>();
		context = ctx;
		checkInMode = checkInModeFlag;
	}

	/**
	 * Returns null instead of throwing for a negative or too-large position, so getItem and
	 * getView tolerate stale positions.
	 */
	public TaskBase getTask(int position){
		if(tasks != null && position >= 0 && position < tasks.size()){
			return tasks.get(position);
		}

		return  null;
	}

	/**
	 * Copies the given references into the adapter's own list, so later edits to the caller's list
	 * are not seen; list must not be null, since addAll would throw. The flag is stored before
	 * notifyDataSetChanged so the redrawn rows use the new mode.
	 */
	public void setTasks(ArrayList<TaskBase>  list, boolean checkInModer){
		tasks.clear();
		tasks.addAll(list);
		checkInMode = checkInModer;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return getTask(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.ups_zhuan_object, null);
			holder = new TaskViewHolder(); 

			holder.iconView = (NetWorkImageView) convertView.findViewById(R.id.iv_task_icon);
			holder.appNameView = (TextView) convertView.findViewById(R.id.tv_task_appname);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_task_description);
			holder.diamondView = (TextView) convertView.findViewById(R.id.tv_task_diamond);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_task_status);
			holder.stepsView = (TextView) convertView.findViewById(R.id.tv_task_steps);

			convertView.setTag(holder);
		}else{
			holder = (TaskViewHolder) convertView.getTag();
		}

		TaskBase entry = getTask(position);
		if(entry != null){

			// Any entry that is not a TaskItem is cast to ZhuanPlatform, so the list may hold only
			// these two kinds.
			if(entry instanceof TaskItem){
				TaskItem task = (TaskItem)entry;
			
				holder.appNameView.setText(task.getTitle());

				holder.iconView.load(task.getIconUrl());
				holder.descView.setText(Html.fromHtml(task.getDescription()));
				// The ￥ sign is wrapped in two small tags so it renders smaller than the formatted
				// point value after it.
				String dmdHtml = "<small><small>"+"￥"+"</small></small>"+PointFormatter.format(task.getPoint());
				holder.statusView.setText(Html.fromHtml(dmdHtml));
				holder.statusView.setVisibility(View.VISIBLE);
				// Visibility is set in every branch because a recycled row may still show the
				// other label.
				holder.diamondView.setVisibility(View.GONE);
			}else{
				ZhuanPlatform task = (ZhuanPlatform)entry;
				
				holder.appNameView.setText(task.getAppName());

				holder.iconView.load(task.getIconUrl());
				// In check-in mode the diamond label shows the fixed text 签到 and the point status
				// is hidden; otherwise the reverse holds.
				if(checkInMode){
					holder.descView.setText(Html.fromHtml(task.getCurrentDesc()));
					holder.diamondView.setText("签到");
					holder.diamondView.setVisibility(View.VISIBLE);
					holder.statusView.setVisibility(View.GONE);
				}else{
					holder.descView.setText(Html.fromHtml(task.getSetupTips()));
					String dmdHtml = "<small><small>"+"￥"+"</small></small>"+PointFormatter.format(task.getPoint());
					holder.statusView.setText(Html.fromHtml(dmdHtml));

					holder.statusView.setVisibility(View.VISIBLE);
					holder.diamondView.setVisibility(View.GONE);
				}

			}
		}
		return convertView;
	}
}
