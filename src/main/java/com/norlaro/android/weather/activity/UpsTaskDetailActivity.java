/*
 * Shows the details of one earn-task passed in as a serialized "task_object" extra, and lets the
 * user download or open the advertised app through whichever provider SDK the task came from
 * (YOUMI, DOW, DIANJOY or DIANRU). onCreate binds the views first and only then calls loadTask,
 * because every provider branch ends in refreshViews, which writes into those views and dismisses
 * the loading dialog shown at start. Shared state is taskObject (always), detailObject (YOUMI
 * detail once loaded) and taskData (a raw map used by parseTaskData and the DOW download).
 * Download callbacks from both SDKs are mirrored onto the DownloadProgress button.
 */
package com.norlaro.android.weather.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dow.android.DOW;
import cn.dow.android.listener.DownloadListener;

import com.daldarix.upsdk.rice.os.df.AppDetailDataInterface;
import com.daldarix.upsdk.rice.os.df.AppDetailObject;
import com.daldarix.upsdk.rice.os.df.AppSummaryObject;
import com.daldarix.upsdk.rice.os.df.DiyAppNotify;
import com.daldarix.upsdk.rice.os.df.DiyOfferWallManager;
import com.daldarix.upsdk.adapter.TaskStepAdapter;
import com.daldarix.upsdk.tasks.ZhuanTaskExtend;
import com.daldarix.upsdk.utils.PointFormatter;
import com.android.volley.toolbox.NetworkImageView;
import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.view.DownloadProgress;
import com.norlaro.android.weather.activity.view.LoadingDialogs;
import com.norlaro.android.weather.activity.view.NoScrollListView;
import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.net.HttpRequest;
import com.norlaro.android.weather.net.ImageLoaderProvider;
import com.norlaro.android.weather.tasks.DianruObject;
import com.norlaro.android.weather.tasks.ZhuanTaskObject;
import com.norlaro.android.weather.util.PageTracker;
import com.norlaro.android.weather.util.TextFormatUtil;
import com.norlaro.android.weather.util.prefs.PrefsStore;
import com.hongbaorl.AdType;
import com.hongbaorl.DevInit;
import com.yql.dr.sdk.DRSdk;
import com.yql.dr.util.DRParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpsTaskDetailActivity extends Activity implements View.OnClickListener, DownloadListener, AppDetailDataInterface, DiyAppNotify {
	Map<String, Object> taskData;
	String pageTitle, pageUrl;
	private TextView titleText;
	ZhuanTaskObject taskObject;
	private TextView appNameText;
	private TextView sizeText;
	private TextView pointText;
	private TextView currentDescText;
	private NoScrollListView taskListView;
	private TextView descriptionText;
	private DownloadProgress downloadProgress;

	private TaskMessageHandler handler;

	ScrollView scrollView;

	NetworkImageView imageView;
	private NetworkImageView iconImage;

	/**
	 * Created with the field initializer, so the response listener exists before bindViews queues
	 * the detail request that reports to it.
	 */
	private TaskDetailResponseListener detailResponseListener = new TaskDetailResponseListener(this);
	private Dialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ups_task_detail_layout);
		loadingDialog = LoadingDialogs.createLoadingDialog(this, getString(R.string.loading_str));
		loadingDialog.show();
		titleText = (TextView) findViewById(R.id.action_bar_title);
		titleText.setText(getString(R.string.ups_zhuan_task_detail_title));
		findViewById(R.id.action_bar_back).setOnClickListener(new DetailBackClickListener(this));

		// When the extra is missing or of another type, no views are bound and nothing is loaded.
		Serializable object = this.getIntent().getSerializableExtra("task_object");
		if (object != null && object instanceof ZhuanTaskObject) {
			taskObject = (ZhuanTaskObject) object;
			this.bindViews();
			this.loadTask();
		}
	}

	private boolean initialized = false;

	/**
	 * Picks the loading path by task type; each branch appends its own marker character to the
	 * title so the provider can be told apart on screen. DIANJOY refreshes at once from
	 * taskObject, while the other three wait for an asynchronous reply.
	 */
	private void loadTask() {
		if (taskObject.getmTaskType() == ZhuanTaskObject.TASK_TYPE.YOUMI) {
			summaryObject = taskObject.getmYoumiTask();
			// The handler exists only for YOUMI tasks. Message 1 sent from
			// onLoadAppDetailDataSuccess relies on it.
			handler = new TaskMessageHandler(this);
			// Load the detail first, then register for app notifications; the reply arrives in
			// onLoadAppDetailDataSuccess.
			DiyOfferWallManager.getInstance(this).loadAppDetailData(summaryObject, this);
			DiyOfferWallManager.getInstance(this).registerListener(this);
			titleText.setText(getString(R.string.ups_zhuan_task_detail_title) + "\u25B3");
		} else if (taskObject.getmTaskType() == ZhuanTaskObject.TASK_TYPE.DOW) {
			titleText.setText(getString(R.string.ups_zhuan_task_detail_title) + "\u25C7");
			int task_id = taskObject.getmDowTaskObject().getTask_id();
			// DOW download events arrive through the DownloadListener methods of this activity
			// until onDestroy clears the registration.
			DOW.getInstance(this).getAdDetail(this, task_id, new DowAdDetailListener(this));
			DOW.getInstance(this).registerDownLoadListener(this);
		} else if (taskObject.getmTaskType() == ZhuanTaskObject.TASK_TYPE.DIANJOY) {
			titleText.setText(getString(R.string.ups_zhuan_task_detail_title) + "\u25CB");
			refreshViews();
		}else if (taskObject.getmTaskType() == ZhuanTaskObject.TASK_TYPE.DIANRU) {
			titleText.setText(getString(R.string.ups_zhuan_task_detail_title) + "\u263C");
			HttpRequest request = AdRequestManager.getInstance().createRequest(this, taskObject.getmDianruObject().getDeepTaskUrl(), new DianruTaskResponseListener(this));
			ImageLoaderProvider.getInstance(this).getRequestQueue().add(request);
		}
	}

	/**
	 * Turns taskData into step rows: "tasks" holds a JSON array whose entries give "desc" and
	 * "number", and each number is scaled by the stored ratio, e.g. number 0.5 with ratio 2.0
	 * gives PointFormatter.format(1.0). A parse failure leaves the previous step list in place,
	 * but the description is still copied and the views refreshed.
	 */
	final void parseTaskData() {
		if (taskData != null) {
			try {
				JSONArray jsonArray = new JSONArray(taskData.get("tasks").toString());
				int length = jsonArray.length();
				ArrayList<ZhuanTaskExtend> extendList = new ArrayList<ZhuanTaskExtend>();
				// The ratio is kept as a string preference; when it is absent the default "1.0"
				// leaves points unchanged.
				double ratio = Double.valueOf(PrefsStore.getString(this, "ups_wallratio_domob", "1.0"));
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					ZhuanTaskExtend zhuanTaskExtend = new ZhuanTaskExtend();
					zhuanTaskExtend.setTask_desc(jsonObject.optString("desc"));
					zhuanTaskExtend.setTask_point(PointFormatter.format(jsonObject.optDouble("number") * ratio));
					extendList.add(zhuanTaskExtend);
				}
				taskObject.setList(extendList);
			} catch (Exception e) {
			}
			taskObject.setDescription(taskData.get("description").toString());
			refreshViews();
		}
	}

	/**
	 * Repaints every field from taskObject, so it can be called again after more data arrives. It
	 * also ends the loading state started in onCreate.
	 */
	final void refreshViews() {
		iconImage.setImageUrl(taskObject.getIconUrl(), ImageLoaderProvider.getInstance(this).getImageLoader());
		appNameText.setText(taskObject.getAppName());
		sizeText.setText(taskObject.getAppPkgSize());
		currentDescText.setText(Html.fromHtml(taskObject.getCurrentDesc()));
		pointText.setText("+" + PointFormatter.format(taskObject.getCurrentPoint()) + "\u5143");
		ArrayList<ZhuanTaskExtend> extendList = taskObject.getList();
		taskListView.setAdapter(new TaskStepAdapter(extendList, this));
		// Only a non-empty description replaces the text, so a description set earlier, such as
		// the one from applyDetail, stays when taskObject has none.
		String description = taskObject.getDescription();
		if (!TextFormatUtil.isEmpty(description)) {
			descriptionText.setText(Html.fromHtml(description));
		}
		downloadProgress.setCurrentText("打开体验");
		loadingDialog.dismiss();
		// Posted rather than run directly so the scroll happens after the new content has been
		// laid out.
		scrollView.post(new ScrollRunnable(this));
	}

	/**
	 * Besides finding views, queues a detail request with an empty parameter map; its reply goes
	 * to detailResponseListener.
	 */
	private void bindViews() {
		imageView = (NetworkImageView) this.findViewById(R.id.logo_image);
		iconImage = (NetworkImageView) this.findViewById(R.id.icon_image);
		appNameText = (TextView) this.findViewById(R.id.app_name_text);
		sizeText = (TextView) this.findViewById(R.id.app_size_text);
		currentDescText = (TextView) this.findViewById(R.id.current_task_extend);
		pointText = (TextView) findViewById(R.id.current_task_point);
		pointText.setOnClickListener(this);
		taskListView = (NoScrollListView) this.findViewById(R.id.task_listview);
		descriptionText = (TextView) this.findViewById(R.id.description_text);
		downloadProgress = (DownloadProgress) this.findViewById(R.id.download_button);
		downloadProgress.setOnClickListener(this);
		findViewById(R.id.logo_image).setOnClickListener(this);
		scrollView = (ScrollView) this.findViewById(R.id.root_scorllview);
		HashMap<String, String> params = new HashMap<String, String>();
		HttpRequest request = AdRequestManager.getInstance().createParamsRequest(this, "http://api.taskhost.example/ad/taskdetail", detailResponseListener, params);
		ImageLoaderProvider.getInstance(this).getRequestQueue().add(request);
	}

	private AppDetailObject detailObject;
	private AppSummaryObject summaryObject;

	/**
	 * Writes the loaded detail description, then refreshViews. When taskObject has its own
	 * non-empty description, refreshViews overwrites the one just set. Exceptions are swallowed,
	 * so a failed update leaves the screen as it was.
	 */
	final synchronized void applyDetail() {
		try {
			if (detailObject != null) {
				descriptionText.setText(Html.fromHtml(detailObject.getDescription()));
				refreshViews();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View view) {
		// Without pageTitle, a logo click does nothing.
		if (view.getId() == R.id.logo_image) {
			if (pageTitle != null) {
				Intent intent = new Intent(this, UpsBrowserActivity.class);
				intent.putExtra("title", pageTitle);
				intent.putExtra("url", pageUrl);
				startActivity(intent);
			}
		} else if (view.getId() == R.id.download_button || view.getId() == R.id.current_task_point) {
			if (detailObject != null) {
				DiyOfferWallManager.getInstance(this).openOrDownloadApp(this, detailObject);
			} else if (taskObject.getmTaskType() == ZhuanTaskObject.TASK_TYPE.DIANJOY) {
				DevInit.download(this, taskObject.getAppName(), AdType.ADLIST, new DianjoyDownloadListener(this));
			} else if (taskObject.getmTaskType() == ZhuanTaskObject.TASK_TYPE.DOW && null != taskData) {
				// Expects "id" to be stored as an Integer in taskData.
				int id = (Integer) taskData.get("id");
				DOW.getInstance(this).download(this, id, taskData.get("pack_name").toString());
			} else if (taskObject.getmTaskType() == ZhuanTaskObject.TASK_TYPE.DIANRU) {
				DianruObject dianruObject = taskObject.getmDianruObject();
				// Copies the DIANRU task fields into the SDK parameters and hands the jump to
				// DRSdk.
				DRParams params = new DRParams();
		        params.put("type", 1);
		        params.put("title", dianruObject.getTitle());
		        params.put("cid", dianruObject.getCid());     
		        params.put("adid", dianruObject.getAdid());
		        params.put("process_name", dianruObject.getAppPkgName());
		        params.put("runtime", dianruObject.getRuntime());
		        params.put("active_num", dianruObject.getActiveNum()); 
		        params.put("active_time", dianruObject.getActiveTime());
		        params.put("cur_note", dianruObject.getCurrentDesc());
		        params.put("url", dianruObject.getUrl());
		        DRSdk.onAdJumped(params, this);
			} else {
				Toast.makeText(this, "正在为您寻找下载链接！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs for every task type; for DOW the download listener is replaced with null so the SDK
		// stops calling back into this activity.
		DiyOfferWallManager.getInstance(this).removeListener(this);
		if (taskObject != null && taskObject.getmTaskType() == ZhuanTaskObject.TASK_TYPE.DOW) {
			DOW.getInstance(this).registerDownLoadListener(null);
		}
	}

	@Override
	public void onDownloadStart(int taskId) {
		// With no YOUMI detail loaded, any task id is accepted; otherwise only events for the
		// shown ad update the button.
		if (downloadProgress != null && (detailObject == null || taskId == detailObject.getAdId())) {
			downloadProgress.setState(0);
			downloadProgress.setCurrentText("即将开始下载......");
		}
	}

	@Override
	public void onProgressChange(int taskId, long totalSize, long currentSize) {
		if (downloadProgress != null) {
			downloadProgress.setState(1);
			// Percent is currentSize * 100 / totalSize, and the radius grows with the same
			// fraction up to half the button height, e.g. 30 of 120 bytes on an 80-pixel button
			// gives 25% and radius 10.
			downloadProgress.setProgressText("正在下载，", currentSize * 100f / totalSize);
			downloadProgress.setButtonRadius(currentSize * 1f / totalSize * this.downloadProgress.getHeight() / 2);
			// postInvalidate lets the redraw be requested from a thread other than the UI thread.
			downloadProgress.postInvalidate();

		}
	}

	@Override
	public void onDownloadSuccess(int taskId) {
		if (downloadProgress != null && (detailObject == null || taskId == detailObject.getAdId())) {
			downloadProgress.setState(0);
			downloadProgress.setCurrentText("下载成功,请安装!");
		}
	}

	@Override
	public void onDownloadFailed(int taskId, String errorMsg) {
	}

	@Override
	public void onInstallSuccess(int taskId) {
		if (downloadProgress != null) {
			downloadProgress.setState(0);
			downloadProgress.setCurrentText("已安装成功,打开");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPagePause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageResume(this);
	}

	@Override
	public void onLoadAppDetailDataSuccess(Context context, AppDetailObject object) {
		if (object != null) {
			// A null result keeps any earlier detail, but message 1 is still sent.
			detailObject = object;
		}
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onLoadAppDetailDataFailed() {
	}

	@Override
	public void onDownloadFailed(int taskId) {
		// As with progress, another ad's failure than the one shown is ignored.
		if (downloadProgress != null && (detailObject == null || taskId == detailObject.getAdId())) {
			downloadProgress.setState(0);
			downloadProgress.setCurrentText("下载失败,请稍候重试!");
		}
	}

	@Override
	public void onLoadAppDetailDataFailedWithErrorCode(int taskId) {
	}

	@Override
	public void onDownloadProgressUpdate(int taskId, long totalSize, long downLoadSize, int downloadPercent, long speed) {
		// Unlike onProgressChange, this path needs a loaded detail and a matching ad id, and takes
		// the percent directly: 40% on an 80-pixel button gives radius 16.
		if (detailObject != null && taskId == detailObject.getAdId()) {
			downloadProgress.setState(1);
			downloadProgress.setProgressText("正在下载，", (float) downloadPercent);
			downloadProgress.setButtonRadius(downloadPercent / 100f * this.downloadProgress.getHeight() / 2);
			downloadProgress.postInvalidate();
		}
	}

}
