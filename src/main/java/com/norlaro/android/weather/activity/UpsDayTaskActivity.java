/*
 * Shows the detail of one daily check-in task, passed as a ZhuanTaskObject in the "task_object"
 * extra, and starts the task when the button is pressed. onCreate wires the views and then either
 * binds them at once or, for DIANRU tasks, first queues a request for the task's deep url, handled
 * by DayTaskRequestListener. For YOUMI tasks it also asks DiyOfferWallManager for app detail,
 * which arrives in onLoadAppDetailDataSuccess. onClick uses that detail when it is present and
 * otherwise dispatches on the task type to the matching SDK call.
 */
package com.norlaro.android.weather.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.dow.android.DOW;

import com.daldarix.upsdk.rice.os.df.AppDetailDataInterface;
import com.daldarix.upsdk.rice.os.df.AppDetailObject;
import com.daldarix.upsdk.rice.os.df.AppSummaryObject;
import com.daldarix.upsdk.rice.os.df.DiyOfferWallManager;
import com.android.volley.toolbox.NetworkImageView;
import com.norlaro.android.weather.R;
import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.net.HttpRequest;
import com.norlaro.android.weather.net.ImageLoaderProvider;
import com.norlaro.android.weather.util.PageTracker;
import com.norlaro.android.weather.util.TextFormatUtil;
import com.norlaro.android.weather.tasks.DianjoyObject;
import com.norlaro.android.weather.tasks.DianruObject;
import com.norlaro.android.weather.tasks.DowTaskObject;
import com.norlaro.android.weather.tasks.ZhuanTaskObject;
import com.norlaro.android.weather.tasks.ZhuanTaskObject.TASK_TYPE;
import com.hongbaorl.AdType;
import com.hongbaorl.DevInit;
import com.hongbaorl.OnAddPointsListener;
import com.yql.dr.sdk.DRSdk;
import com.yql.dr.util.DRParams;

import java.io.Serializable;
import java.text.DecimalFormat;

public class UpsDayTaskActivity extends Activity implements View.OnClickListener,
									AppDetailDataInterface,
									OnAddPointsListener {
	
	ZhuanTaskObject mTask;
	private NetworkImageView mIconView;
	private TextView mNameView;
	private TextView mDescView;
	private TextView mPointView;
	private AppSummaryObject mYoumiTask;
	/**
	 * Set only after the detail load succeeds; until then the button falls back to the task-type
	 * checks.
	 */
	private AppDetailObject mAppDetail;
	/**
	 * Shows points with at most two decimals and drops trailing zeros: 2.0 shows as "2" and 1.256
	 * as "1.26".
	 */
	private DecimalFormat mPointFormat = new DecimalFormat("#.##");

	/**
	 * Needs mTask and the views to be set. The description and points are coloured through
	 * colorText and rendered as HTML with Html.fromHtml.
	 */
	final void bindTaskViews() {
		String nameStr = "\u201c" + TextFormatUtil.formatName(mTask.getAppName()) + "\u201d今日的签到任务是";
		mNameView.setText(Html.fromHtml(nameStr));
		mDescView.setText(Html.fromHtml(TextFormatUtil.colorText(mTask.getCurrentDesc(), "#E75735")));
		String pointStr = "完成当前任务" + TextFormatUtil.colorText("+" + mPointFormat.format(mTask.getCurrentPoint()) + "元", "#E75735");
		mPointView.setText(Html.fromHtml(pointStr));
		mIconView.setImageUrl(mTask.getIconUrl(), ImageLoaderProvider.getInstance(UpsDayTaskActivity.this).getImageLoader());
	}

	/**
	 * A failed load leaves mAppDetail null, so onClick uses the task-type branches.
	 */
	@Override public void onLoadAppDetailDataFailed() {
	}

	@Override  public void onLoadAppDetailDataFailedWithErrorCode(int value) {
	}

	@Override public void onLoadAppDetailDataSuccess(Context context, AppDetailObject appDetail) {
		if (appDetail != null) {
			mAppDetail = appDetail;
		}
	}

	/**
	 * Shows a toast when awarding points fails after a DevInit download, which passes this
	 * activity as its listener; success needs no action here.
	 */
	@Override public void addPointsFailed(String msg) {
		Toast.makeText(this, "\u62b1\u6b49\uff0c\u79ef\u5206\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01", Toast.LENGTH_SHORT).show();
	}

	@Override public void addPointsSucceeded(String orderId, String app, int points) {
	}

	@Override public void onClick(View v) {
		if (v.getId() == R.id.nav_back) {
			finish();
		} else if (v.getId() == R.id.button) {
			// App detail takes priority over the task type whenever it has loaded.
			if (mAppDetail != null) {
				DiyOfferWallManager.getInstance(this).openOrDownloadApp(this, mAppDetail);
			} else if (mTask.getmTaskType() == TASK_TYPE.DIANJOY) {
				DianjoyObject dianjoyObject = mTask.getmDianjoyTask();
				// Task types 0, 1 and 2 map to the sign, time and install task lists; any other
				// value does nothing.
				switch (dianjoyObject.getTask_type()) {
				case 0:
					DevInit.download(this, dianjoyObject.getTask_id(), AdType.ADSIGNTASKLIST, this);
					break;
				case 1:
					DevInit.download(this, dianjoyObject.getTask_id(), AdType.ADTIMETASKLIST, this);
					break;
				case 2:
					DevInit.download(this, dianjoyObject.getTask_id(), AdType.ADINSTALLTASKLIST, this);
					break;
				default:
					break;
				}
			} else if (mTask.getmTaskType() == TASK_TYPE.DOW) {
				DowTaskObject dowTaskObject = mTask.getmDowTaskObject();
				DOW.getInstance(this).download(this, dowTaskObject.getTask_id(), mTask.getAppPkgName());
			} else if (mTask.getmTaskType() == TASK_TYPE.DIANRU) {
				DianruObject dianruObject = mTask.getmDianruObject();
				// 执行dianru任务
				DRParams paramsMap = new DRParams();
				// The DIANRU call takes its parameters as a map built from the stored task fields,
				// with type fixed to 1.
				paramsMap.put("type", 1);
				paramsMap.put("title", dianruObject.getTitle());
				paramsMap.put("cid", dianruObject.getCid());
				paramsMap.put("adid", dianruObject.getAdid());
				paramsMap.put("process_name", dianruObject.getAppPkgName());
				paramsMap.put("runtime", dianruObject.getRuntime());
				paramsMap.put("active_num", dianruObject.getActiveNum());
				paramsMap.put("active_time", dianruObject.getActiveTime());
				paramsMap.put("cur_note", dianruObject.getCurrentDesc());
				paramsMap.put("url", dianruObject.getUrl());
				DRSdk.onAdJumped(paramsMap, this);
			} else {
				Toast.makeText(this, "没有找到下载链接，请退出重试！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.day_task_detail_layout);

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("任务详情");
		findViewById(R.id.nav_back).setOnClickListener(this);
		mIconView = (NetworkImageView) findViewById(R.id.icon);
		mNameView = (TextView) findViewById(R.id.name);
		mDescView = (TextView) findViewById(R.id.desc);
		mPointView = (TextView) findViewById(R.id.point);
		findViewById(R.id.button).setOnClickListener(this);

		// Without a ZhuanTaskObject extra, nothing is bound and the title keeps its fixed text.
		Serializable object = getIntent().getSerializableExtra("task_object");
		if (object != null && object instanceof ZhuanTaskObject) {
			mTask = (ZhuanTaskObject) object;
			// DIANRU tasks skip bindTaskViews here; their request goes onto the shared Volley
			// queue, with DayTaskRequestListener as its listener.
			if (mTask.getmTaskType() == TASK_TYPE.DIANRU) {
				String url = mTask.getmDianruObject().getDeepTaskUrl();
				HttpRequest dianruStep = AdRequestManager.getInstance().createRequest(this, url, new DayTaskRequestListener(this));
				ImageLoaderProvider.getInstance(this).getRequestQueue().add(dianruStep);
			} else {
				bindTaskViews();
			}
			// The title gets a symbol that marks the task source; YOUMI tasks also start the app
			// detail load whose result onClick uses.
			if (mTask.getmTaskType() == TASK_TYPE.YOUMI) {
				mYoumiTask = mTask.getmYoumiTask();
				titleView.setText(getString(R.string.page_title_day_task) + "△");
				DiyOfferWallManager.getInstance(this).loadAppDetailData(mYoumiTask, this);
			} else if (mTask.getmTaskType() == TASK_TYPE.DIANJOY) {
				titleView.setText(getString(R.string.page_title_day_task) + "○");
			} else if (mTask.getmTaskType() == TASK_TYPE.DOW) {
				titleView.setText(getString(R.string.page_title_day_task) + "◇");
			} else {
				titleView.setText(getString(R.string.page_title_day_task) + "☼");
			}
		}
	}

	@Override protected void onPause() {
		super.onPause();
		PageTracker.onPagePause(this);
	}
	
	@Override protected void onResume() {
		super.onResume();
		PageTracker.onPageResume(this);
	}
}
