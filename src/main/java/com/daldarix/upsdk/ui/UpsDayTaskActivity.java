/*
 * Shows the daily sign-in task passed in the launching Intent as a ZhuanPlatform under
 * "task_object" and lets the user start it. onCreate binds the views and, for most task types,
 * fills them at once through bindViews. For DIANRU it instead queues a DeepTaskRequest whose
 * DeepTaskCallback is given this activity. For YOUMI it also asks DiyOfferWallManager for app
 * details, which onLoadAppDetailDataSuccess stores in appDetail. onClick opens or downloads
 * through the offer wall once appDetail is set, and otherwise calls the DevInit, DOW or DRSdk
 * entry point matching the task type.
 */
package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.dow.android.DOW;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.net.NetQueue;
import com.daldarix.upsdk.net.NetWorkImageView;
import com.daldarix.upsdk.net.request.DeepTaskRequest;
import com.daldarix.upsdk.rice.os.df.AppDetailDataInterface;
import com.daldarix.upsdk.rice.os.df.AppDetailObject;
import com.daldarix.upsdk.rice.os.df.AppSummaryObject;
import com.daldarix.upsdk.rice.os.df.DiyOfferWallManager;
import com.daldarix.upsdk.tasks.DianruObject;
import com.daldarix.upsdk.tasks.ZhuanPlatform;
import com.daldarix.upsdk.utils.PointFormatter;
import com.hongbaorl.AdType;
import com.hongbaorl.DevInit;
import com.hongbaorl.OnAddPointsListener;
import com.yql.dr.sdk.DRSdk;
import com.yql.dr.util.DRParams;
import com.norlaro.android.weather.tasks.DianjoyObject;
import com.norlaro.android.weather.tasks.DowTaskObject;
import com.norlaro.android.weather.util.TextFormatUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 每日推荐详情页面
 */
public class UpsDayTaskActivity extends Activity implements View.OnClickListener,AppDetailDataInterface,OnAddPointsListener {

	private NetWorkImageView iconView;
	private TextView nameView;
	private TextView stepsView;
	private TextView pointView;
	private AppDetailObject appDetail;
	/**
	 * Keeps at most two decimals and drops trailing zeros, so 1.5 shows as "1.5", 2.0 as "2", and
	 * 0.125 rounds half-even to "0.12".
	 */
	private DecimalFormat pointFormat = new DecimalFormat("#.##");
	/**
	 * Assigned in onCreate from the Intent extra; bindViews and onClick read it without checking
	 * for null.
	 */
	ZhuanPlatform task;
	/**
	 * Assigned only for YOUMI tasks and passed to loadAppDetailData.
	 */
	private AppSummaryObject youmiTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ups_activity_day_task);
		PointFormatter.setTitleBarColor(this, R.color.ups_title);
		
		TextView head_title = (TextView)findViewById(R.id.ups_tv_head_title);
		head_title.setText("任务详情");
		
		findViewById(R.id.ups_tv_head_back).setOnClickListener(this);

		// 初始化View
		iconView = (NetWorkImageView) this.findViewById(R.id.niv_day_task_icon);
		nameView = (TextView) this.findViewById(R.id.tv_day_task_name);
		stepsView = (TextView) this.findViewById(R.id.tv_day_task_steps);
		pointView = (TextView) this.findViewById(R.id.tv_day_task_point);
		this.findViewById(R.id.tv_day_task_openapp).setOnClickListener(this);
		
		// With a missing or non-ZhuanPlatform extra nothing below runs, so the screen keeps the
		// layout defaults and the generic title from above.
		Serializable object = getIntent().getSerializableExtra("task_object");
		if (object!=null && object instanceof ZhuanPlatform){
			task = (ZhuanPlatform)object;
			// DIANRU fetches the deep-task URL with an empty parameter map, and bindViews is not
			// called on this path.
			if(task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DIANRU){
				String url = task.getmDianruObject().getDeepTaskUrl();
				HashMap<String, String> params = new HashMap<String, String>();
				final DeepTaskRequest request = new  DeepTaskRequest(
						this, url, params, new DeepTaskCallback(this));
				NetQueue.getInstance(this).add(request);
			} else {
				bindViews();
			}
			// Replaces the title set above with a per-platform marker: △ for YOUMI, ○ for DIANJOY,
			// ◇ for DOW, and ☼ for any other type, including DIANRU.
			if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.YOUMI){
				youmiTask = task.getmYoumiTask();
				head_title.setText(getString(R.string.ups_title_task_detail)+"△");
				// The result comes back through this activity's AppDetailDataInterface methods.
				// Until onLoadAppDetailDataSuccess stores one, onClick uses the per-type branches.
				DiyOfferWallManager.getInstance(this).loadAppDetailData(youmiTask,this);
			} else if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DIANJOY){
				head_title.setText(getString(R.string.ups_title_task_detail)+"○");
			} else if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DOW) {
				head_title.setText(getString(R.string.ups_title_task_detail)+"◇");
			} else {
				head_title.setText(getString(R.string.ups_title_task_detail)+"☼");
			}
		}
	}
	
	/**
	 * Builds three HTML snippets from task: the quoted app name, the current step in #E75735, and
	 * the reward in the same colour. For a current point of 0.5 the last line reads "完成当前任务"
	 * followed by a coloured "+0.5元". It then starts loading the icon.
	 */
	final void bindViews(){
		String html = "“"+TextFormatUtil.formatName(task.getAppName())+"”今日的签到任务是";
		nameView.setText(Html.fromHtml(html));
		
		html = TextFormatUtil.colorText(task.getCurrentDesc(), "#E75735");
		stepsView.setText(Html.fromHtml(html));
		
		html = TextFormatUtil.colorText("+"+pointFormat.format(task.getCurrentPoint())+"元", "#E75735");
		pointView.setText(Html.fromHtml("完成当前任务"+html));
		
		iconView.load(task.getIconUrl());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ups_tv_head_back){
			finish();
		} else if (id == R.id.tv_day_task_openapp){
			// Offer-wall details, when loaded, take priority over every task type's own download
			// path.
			if (appDetail != null) {
				DiyOfferWallManager.getInstance(this).openOrDownloadApp(this,appDetail);
			} else {
				if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DIANJOY) {
					DianjoyObject dianjoy = task.getmDianjoyTask();
					// The Dianjoy task_type picks the list type: 0 is the sign task list, 1 the
					// time task list, and 2 the install task list. Any other value starts no
					// download.
					switch (dianjoy.getTask_type()) { 
					case 0:
						// This activity is passed as the OnAddPointsListener, so a failure reaches
						// addPointsFailed and shows its toast.
						DevInit.download(this, dianjoy.getTask_id(),
								AdType.ADSIGNTASKLIST, this);
						
						break;
					case 1:
						DevInit.download(this, dianjoy.getTask_id(),
								AdType.ADTIMETASKLIST, this);
						break;
					case 2:
						DevInit.download(this, dianjoy.getTask_id(),
								AdType.ADINSTALLTASKLIST, this);
	
					default:
						break;
					}
					
				} else if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DOW) {
					// DOW downloads by task id, tagged with the task's package name.
					DowTaskObject dowObj = task.getmDowTaskObject();
					DOW.getInstance(this).download(this, dowObj.getTask_id(), task.getAppPkgName());
				} else if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DOW){
					DowTaskObject dowTask = task.getmDowTaskObject();
					DOW.getInstance(this).download(this, dowTask.getTask_id(), task.getAppPkgName());
				} else if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DIANRU){
					// 触发点入积分墙的点击事件
					DianruObject dianru = task.getmDianruObject(); 
					// Copies the DianruObject fields into DRParams with type fixed at 1, then
					// hands them to DRSdk.onAdJumped with this activity.
					DRParams drParams = new DRParams();
					drParams.put("type", 1); // 类型
					drParams.put("title", dianru.getTitle()); // 标题
					drParams.put("cid", dianru.getCid()); // cid
					drParams.put("adid", dianru.getAdid()); // adid
					drParams.put("process_name", dianru.getAppPkgName()); // 包名
					drParams.put("runtime", dianru.getRuntime()); // 程序运行时间
					drParams.put("active_num", dianru.getActiveNum()); // 激活次数
					drParams.put("active_time", dianru.getActiveTime()); // 活跃时长
					drParams.put("cur_note", dianru.getCurrentDesc()); // 提示
					drParams.put("url", dianru.getUrl()); // url
					DRSdk.onAdJumped(drParams, this);
				} else {
					// Reached for task types with no branch above when no offer-wall details are
					// loaded.
					Toast.makeText(this, "没有找到下载链接，请退出重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	
	/**
	 * Load failures are ignored. appDetail stays as it was, so clicks keep using the per-type
	 * branches.
	 */
	@Override
	public void onLoadAppDetailDataFailed() {
		
	}

	@Override
	public void onLoadAppDetailDataFailedWithErrorCode(int errorCode) {
		
	}

	@Override
	public void onLoadAppDetailDataSuccess(Context context,
			AppDetailObject obj) {
		// A null result leaves any earlier appDetail in place.
		if (obj != null) {
			appDetail = obj;
		}
	}

	@Override
	public void addPointsFailed(String msg) {
		// The SDK message is ignored, and the user sees a fixed text.
		Toast.makeText(this, "抱歉，积分获取失败，请稍后再试！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Success shows nothing on this screen.
	 */
	@Override 
	public void addPointsSucceeded(String userId, String chanelId, int points) { 
	}
}
