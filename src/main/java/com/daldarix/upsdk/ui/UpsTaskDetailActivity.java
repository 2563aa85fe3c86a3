/*
 * Detail page for an ad task passed as a ZhuanPlatform under "task_object". It shows icon, name,
 * size, current step, reward and a step list, plus a DownloadProgress button that starts the task.
 * onCreate shows a loading dialog and binds views, and initViews also queues an ad request
 * answered to detailHelper. loadByTaskType then picks each platform's detail source: offer-wall
 * details for YOUMI, a DOW ad-detail call, the passed data directly for DIANJOY, or a
 * DeepTaskRequest for DIANRU. showTaskDetail fills the views, dismisses the dialog and labels the
 * button by install state. Download progress arrives through the DownloadListener and DiyAppNotify
 * callbacks until onDestroy unregisters them.
 */
package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dow.android.DOW;
import cn.dow.android.listener.DownloadListener;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.adapter.TaskStepAdapter;
import com.daldarix.upsdk.net.NetQueue;
import com.daldarix.upsdk.net.NetWorkImageView;
import com.daldarix.upsdk.net.request.DeepTaskRequest;
import com.daldarix.upsdk.rice.os.df.AppDetailDataInterface;
import com.daldarix.upsdk.rice.os.df.AppDetailObject;
import com.daldarix.upsdk.rice.os.df.AppSummaryObject;
import com.daldarix.upsdk.rice.os.df.DiyAppNotify;
import com.daldarix.upsdk.rice.os.df.DiyOfferWallManager;
import com.daldarix.upsdk.tasks.DianruObject;
import com.daldarix.upsdk.tasks.ZhuanPlatform;
import com.daldarix.upsdk.tasks.ZhuanTaskExtend;
import com.daldarix.upsdk.utils.PointFormatter;
import com.daldarix.upsdk.utils.view.TaskStepsDialog;
import com.hongbaorl.AdType;
import com.hongbaorl.DevInit;
import com.yql.dr.sdk.DRSdk;
import com.yql.dr.util.DRParams;
import com.norlaro.android.weather.activity.UpsBrowserActivity;
import com.norlaro.android.weather.activity.view.DownloadProgress;
import com.norlaro.android.weather.activity.view.LoadingDialogs;
import com.norlaro.android.weather.activity.view.NoScrollListView;
import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告赚积分列表详情页面
 */
public class UpsTaskDetailActivity extends Activity implements View.OnClickListener,DownloadListener,AppDetailDataInterface,DiyAppNotify{

	NetWorkImageView adsView;
	private NetWorkImageView iconView; 
	private TextView nameView;
	private TextView sizeView;
	private TextView stepsView;
	private TextView pointsView;
	private DownloadProgress downloadButton;
	private NoScrollListView stepsList;
	private AppDetailObject appDetail;
	private AppSummaryObject youmiTask;
	public UpsTaskDetailActivity(){}
	/**
	 * Read by parseTaskData ("tasks", "description") and by the DOW click path ("id",
	 * "pack_name"); this class never assigns it.
	 */
	Map<String, Object> taskData;
	ScrollView scrollView;
	private Dialog loadingDialog;
	/**
	 * onClick opens the browser for the ad only once adTitle is non-null.
	 */
	String adTitle;
	String adUrl;
	private TextView titleView;
	/**
	 * Created only on the YOUMI path, before the detail load that sends message 1 to it.
	 */
	private DetailHandler detailHandler;
	ZhuanPlatform task;
	/**
	 * Only ever switched to true, in showTaskDetail.
	 */
	private boolean installed = false;
	/**
	 * Receives the response of the ad request queued in initViews.
	 */
	private DetailHelper detailHelper = new DetailHelper(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ups_activity_task_detail);
		PointFormatter.setTitleBarColor(this, R.color.ups_title);
		
		// Dismissed only in showTaskDetail, so it stays up until some path reaches that method.
		loadingDialog = LoadingDialogs.createLoadingDialog(this,getString(R.string.ups_net_request_data));
		loadingDialog.show();
		
		titleView = (TextView)findViewById(R.id.ups_tv_head_title);
		titleView.setText(getString(R.string.ups_title_task_detail));
		findViewById(R.id.ups_tv_head_back).setOnClickListener(new DetailBackClickListener(this));
		Serializable object = getIntent().getSerializableExtra("task_object");
		// Without a ZhuanPlatform extra, no views are bound and the loading dialog stays shown.
		if (object!=null && object instanceof ZhuanPlatform){
			 task = (ZhuanPlatform)object;
			// Views must be bound first, because the DIANJOY branch calls showTaskDetail
			// immediately and writes to them.
			this.initViews();
			loadByTaskType();
		}
	}

	private void loadByTaskType(){
		if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.YOUMI){
			youmiTask = task.getmYoumiTask();
			detailHandler = new DetailHandler(this);
			DiyOfferWallManager.getInstance(this).loadAppDetailData(youmiTask,this);
			// Lets the offer wall deliver DiyAppNotify progress to this activity. onDestroy
			// removes it.
			DiyOfferWallManager.getInstance(this).registerListener(this);
			titleView.setText(getString(R.string.ups_title_task_detail)+"△");
		} else if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DOW){
			titleView.setText(getString(R.string.ups_title_task_detail)+"◇");
			int task_id = task.getmDowTaskObject().getTask_id();
			// Asks DOW for ad details by task id, and registers for DownloadListener callbacks,
			// which onDestroy clears by passing null.
			DOW.getInstance(this).getAdDetail(this, task_id, new AdDetailCallback(this));
			DOW.getInstance(this).registerDownLoadListener(this);
			
		} else if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DIANJOY){
			titleView.setText(getString(R.string.ups_title_task_detail)+"○");
			// DIANJOY needs no request: the passed task already carries what showTaskDetail shows.
			showTaskDetail();
		} else if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DIANRU){
			titleView.setText(getString(R.string.ups_title_task_detail)+"☼");
			String url = task.getmDianruObject().getDeepTaskUrl();
			HashMap<String, String> params = new HashMap<String, String>();
			final DeepTaskRequest request = new  DeepTaskRequest(
					this, url, params, new DeepTaskDetailCallback(this));
			NetQueue.getInstance(this).add(request);
		}
	}
	
	/**
	 * Only an installed package named packageName counts. GET_UNINSTALLED_PACKAGES also lists
	 * packages removed with their data kept.
	 */
	private boolean isPackageInstalled(String packageName) {
		List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		for(PackageInfo info : packageInfos) {
			// Linear scan over all packages; packageName must be non-null, because equals is
			// called on it.
			if(packageName.equals(info.packageName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Turns taskData into the step list. The "tasks" value is reparsed from its string form, and
	 * each element's "desc" becomes a step description. Its "number", times the
	 * ups_wallratio_domob preference (default "1.0"), becomes the formatted reward: with ratio 2.0
	 * and number 1.5, the step gets PointFormatter.format(3.0). Does nothing while taskData is
	 * null.
	 */
	final void parseTaskData() {
		if (this.taskData != null){
			try {
				JSONArray taskArray = new JSONArray(this.taskData.get("tasks").toString());
				int length = taskArray.length();
				ArrayList<ZhuanTaskExtend> steps = new ArrayList<ZhuanTaskExtend>();
				// Read once before the loop. A non-numeric stored value throws
				// NumberFormatException, which the catch below absorbs.
				double ratio = Double.valueOf(PrefsStore.getString(this, "ups_wallratio_domob", "1.0"));
				for (int i = 0; i < length; ++i){
					JSONObject item = taskArray.optJSONObject(i);
					// This local shadows the task field, which is why the list is stored through
					// this.task.
					ZhuanTaskExtend task = new ZhuanTaskExtend();
					task.setTask_desc(item.optString("desc"));
					// optDouble yields NaN for a missing or non-numeric "number", and NaN stays
					// NaN after scaling.
					double value = item.optDouble("number") * ratio;
					task.setTask_point(PointFormatter.format(value));
					steps.add(task);
				}
				// Any exception earlier in the try, including a missing "tasks" key or a
				// non-object element, skips this, so task keeps its previous steps.
				this.task.setList(steps);
			} catch (Exception e) {
			}
			// Outside the try, so a missing "description" key throws NullPointerException out of
			// this method, and showTaskDetail is not reached.
			this.task.setDescription(this.taskData.get("description").toString());
			showTaskDetail();
		}
	}
	
	/**
	 * Fills every view from task, and shows the reward with a doubly shrunken "￥" before the
	 * formatted amount.
	 */
	final void showTaskDetail(){
		iconView.load(task.getIconUrl());
		nameView.setText(task.getAppName());
		sizeView.setText(task.getAppPkgSize());
		stepsView.setText(Html.fromHtml(task.getCurrentDesc()));
		String html = "<small><small>￥</small></small>"+PointFormatter.format(task.getCurrentPoint());
		pointsView.setText(Html.fromHtml(html));
		
		ArrayList<ZhuanTaskExtend> steps = task.getList();
		TaskStepAdapter adapter = new TaskStepAdapter(steps, this);
		stepsList.setAdapter(adapter);
		
		loadingDialog.dismiss();
		// Posted to the view's message queue, so the scroll runs after the new adapter's rows have
		// been laid out.
		scrollView.post(new ScrollToTopRunnable(this));
		
		
		if (this.isPackageInstalled(task.getAppPkgName())){
			installed = true;
		}
		// The label only reflects the installed flag, which can be true from an earlier call even
		// if the check fails now.
		downloadButton.setCurrentText(installed? "打开体验" : "下载安装"); 
	}
	
	private void initViews() {
		adsView = (NetWorkImageView) findViewById(R.id.ups_nwiv_td_ads);
		iconView = (NetWorkImageView) findViewById(R.id.ups_iv_td_icon);
		nameView = (TextView) findViewById(R.id.ups_tv_td_pkgname);
		sizeView = (TextView) findViewById(R.id.ups_tv_td_pkgsize);
		stepsView = (TextView) findViewById(R.id.ups_tv_td_steps);
		pointsView = (TextView) findViewById(R.id.ups_tv_td_points);
		pointsView.setOnClickListener(this);
		// A NoScrollListView is used because the steps sit inside the page's ScrollView.
		stepsList = (NoScrollListView) findViewById(R.id.nslv_task_detail_steps_extra);
		downloadButton = (DownloadProgress) findViewById(R.id.dp_task_detail_download);
		downloadButton.setOnClickListener(this);
		
		findViewById(R.id.ups_nwiv_td_ads).setOnClickListener(this);
		scrollView = (ScrollView)findViewById(R.id.ups_sv_task_detail);
		findViewById(R.id.ups_tv_task_stepinfos).setOnClickListener(this);
		// The request carries an empty parameter map, and its response goes to detailHelper.
		NetQueue.getInstance(this).add(AdRequestManager.getInstance().createParamsRequest(this,
				"http://api.taskhost.example/ad/taskdetail", detailHelper, new HashMap<String, String>()));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Taps on the ad image do nothing until adTitle has been set.
		if (id == R.id.ups_nwiv_td_ads && adTitle != null){
			Intent intent = new Intent(this, UpsBrowserActivity.class);
			intent.putExtra("title", adTitle);
			intent.putExtra("url", adUrl);
			startActivity(intent);
		} else if (id == R.id.ups_tv_task_stepinfos) {
			new TaskStepsDialog(this, R.style.ups_task_dialog,task.getmTaskType()).show();
		} else if (id == R.id.dp_task_detail_download || id == R.id.ups_tv_td_points){
			if (appDetail != null) {
				DiyOfferWallManager.getInstance(this).openOrDownloadApp(this,appDetail);
			} else {
				if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DIANJOY) {
					// DIANJOY here downloads by app name under AdType.ADLIST, with results sent to
					// DetailDownloadCallback.
					DevInit.download(this, task.getAppName(), AdType.ADLIST, 
							new DetailDownloadCallback(this));
					
				} else if(task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DOW && taskData != null){
					// The "id" entry must hold an Integer, or the cast throws ClassCastException.
					int id_task = (Integer)taskData.get("id");
					DOW.getInstance(this).download(this, id_task, taskData.get("pack_name").toString());
				} else if (task.getmTaskType() == ZhuanPlatform.TASK_TYPE.DIANRU){
					// 触发点入积分墙的点击事件
					DianruObject dianru = task.getmDianruObject(); 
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
					// Shown for unhandled types and for DOW before taskData is available.
					Toast.makeText(this, "正在为您寻找下载链接！", Toast.LENGTH_SHORT).show();
				}
			}
		} 
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called for every task type, though only the YOUMI path registers with the offer wall and
		// only the DOW path with DOW.
		DiyOfferWallManager.getInstance(this).removeListener(this);
		DOW.getInstance(this).registerDownLoadListener(null);
	}

	@Override
	public void onDownloadFailed(int adId) {
		if (downloadButton != null) {
			// State 0 shows plain text; state 1, used by the progress callbacks, shows progress.
			downloadButton.setState(0);
			downloadButton.setCurrentText("下载失败,请稍候重试!");
		}
	}

	@Override
	public void onDownloadFailed(int adId, String message) {
		
	}

	@Override
	public void onDownloadProgressUpdate(int adId, long dowloadSize,
			long totalSize, int progress, long speed) {
		if (appDetail != null){
			// Only progress for the ad matching the loaded offer-wall details is drawn.
			if (adId == appDetail.getAdId()) {
				downloadButton.setState(1);
				downloadButton.setProgressText("正在下载，", progress);
				// The corner radius grows with progress: at 50% on an 80 px button it is 0.5 × 80
				// / 2 = 20.
				downloadButton.setButtonRadius(progress / 100f * downloadButton.getHeight() / 2);
				downloadButton.postInvalidate();
			}
		}
	}

	@Override
	public void onDownloadStart(int adId) {
		if (downloadButton != null) {
			downloadButton.setState(0);
			downloadButton.setCurrentText("即将开始下载......");
		}
		
	}

	@Override
	public void onDownloadSuccess(int adId) {
		if (downloadButton != null) {
			downloadButton.setState(0);
			downloadButton.setCurrentText("下载成功,请安装!");
		}
		
	}

	@Override
	public void onInstallSuccess(int adId) {
		if (downloadButton != null) {
			downloadButton.setState(0);
			downloadButton.setCurrentText("已安装成功,打开");
		}
		
	}

	@Override
	public void onLoadAppDetailDataFailed() {
		
	}
	
	@Override
	public void onLoadAppDetailDataFailedWithErrorCode(int errorCode) {
		
	}

	@Override
	public void onLoadAppDetailDataSuccess(Context context,
			AppDetailObject obj) {
		if (obj != null) {
			appDetail = obj;
		}
		// Sent even when obj is null, so the handler runs on every successful callback.
		detailHandler.sendEmptyMessage(1);
		
	}

	@Override
	public void onProgressChange(int downloadId, long totalSize,
			long currentSize) {
		if (downloadButton != null) {
			downloadButton.setState(1);
			// The percentage is taken from the byte counts; 2,500,000 of 10,000,000 gives 25. A
			// totalSize of 0 yields a non-finite float.
			downloadButton.setProgressText("正在下载，", currentSize * 100f / totalSize);
			// The 1f factor forces float division, so the radius fraction is not truncated to 0 or
			// 1.
			downloadButton.setButtonRadius(currentSize * 1f / totalSize * downloadButton.getHeight() / 2);
			downloadButton.postInvalidate();
		}
	}

}
