/*
 * Builds a task-instructions dialog from a fixed layout and picks its explanation by the task's
 * offer-wall platform; a tap on its cancel control dismisses it.
 */
package com.daldarix.upsdk.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.tasks.ZhuanPlatform;

/**
 * 任务说明对话框: how a task of the offer wall is done and paid.
 */
public class TaskStepsDialog extends Dialog implements View.OnClickListener {

	public TaskStepsDialog(Context context, int theme, ZhuanPlatform.TASK_TYPE type) {
		super(context, theme);
		setContentView(R.layout.ups_dialog_task_layout);
		((TextView) findViewById(R.id.ups_tv_task_info)).setText("任务说明");
		((TextView) findViewById(R.id.ups_tv_task_msg)).setText(message(type));
		// The dialog is its own click listener, and onClick dismisses no matter which view was
		// tapped.
		findViewById(R.id.ups_task_msg_cancel).setOnClickListener(this);
	}

	/**
	 * YOUMI, DIANJOY and DOW each get their own text; any other type, null included, falls through
	 * to the general text.
	 */
	private static String message(ZhuanPlatform.TASK_TYPE type) {
		if (type == ZhuanPlatform.TASK_TYPE.YOUMI) {
			return "下载安装后打开应用，试玩到要求的时间即可获得奖励；后续任务请在指定的日期打开应用完成。";
		} else if (type == ZhuanPlatform.TASK_TYPE.DIANJOY) {
			return "下载安装后按提示注册或试玩，完成后奖励自动到账。";
		} else if (type == ZhuanPlatform.TASK_TYPE.DOW) {
			return "下载安装后按当前步骤操作，每完成一步获得该步奖励，完成前请勿卸载应用。";
		}
		return "下载安装后打开应用并保持运行到要求的时长，深度任务需在之后几天继续打开。";
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
