/*
 * Checks the app's own copies of the SDK task screens. Each case taps a row on the SDK's task
 * list, copies the ZhuanPlatform it carries into the app's ZhuanTaskObject, and starts the app's
 * detail or day-task screen with that copy. detail and day read the shown texts back as one
 * pipe-joined string, after tapping the banner or the action button. Other cases check that
 * download events for other ids, or a download after the screen is destroyed, leave the download
 * button alone, and that the day screens start their walls' downloads.
 */
package com.norlaro.android.weather.activity;

import static com.daldarix.upsdk.ui.TaskScreensTest.recorder;
import static com.daldarix.upsdk.ui.TaskScreensTest.steps;
import static com.daldarix.upsdk.ui.TaskScreensTest.text;
import static com.daldarix.upsdk.ui.TaskScreensTest.until;
import static com.norlaro.android.weather.activity.fragment.TaskListFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.dow.android.DOW;
import cn.dow.android.listener.DownloadListener;

import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.rice.os.df.DiyAppNotify;
import com.daldarix.upsdk.rice.os.df.DiyOfferWallManager;
import com.daldarix.upsdk.tasks.ZhuanPlatform;
import com.norlaro.android.weather.R;
import com.norlaro.android.weather.run.Screens;
import com.norlaro.android.weather.tasks.DianruObject;
import com.norlaro.android.weather.tasks.ZhuanTaskObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The app's copies of the task screens, started with a ZhuanTaskObject of each wall. */
@RunWith(RobolectricTestRunner.class)
public class AppTaskScreensTest {

	/**
	 * Set up fresh before each test: the loaded task list whose rows the copies are taken from,
	 * and the last detail screen built by detail.
	 */
	UpsZhuanTaskActivity list;
	UpsTaskDetailActivity shown;

	@Before
	public void setUp() throws Exception {
		// The app's channel, as the splash screen sets it from the manifest: the detail banner is that channel's.
		UPS.getInstance().setUpsChannel("official");
		// An empty down list lets every wall answer.
		freshWalls("");
		list = openList();
	}

	/** The listed task as the app's copies take it. */
	Intent task(Class<?> screen, int page, String name) {
		// Taps the named row on the given list page (0 normal, 1 check-in) and takes the
		// ZhuanPlatform from the started intent.
		ZhuanPlatform from = (ZhuanPlatform) tap(list, page, row(rows(page(list, page)), name)).getSerializableExtra("task_object");
		ZhuanTaskObject task = new ZhuanTaskObject();
		// The task type is mapped by enum name, so each SDK type must have a constant of the same
		// name in ZhuanTaskObject.TASK_TYPE, or valueOf throws.
		task.setmTaskType(ZhuanTaskObject.TASK_TYPE.valueOf(from.getmTaskType().name()));
		task.setAppName(from.getAppName());
		task.setAppPkgName(from.getAppPkgName());
		task.setAppPkgSize(from.getAppPkgSize());
		task.setIconUrl(from.getIconUrl());
		task.setCurrentDesc(from.getCurrentDesc());
		task.setCurrentPoint(from.getCurrentPoint());
		task.setDescription(from.getDescription());
		task.setList(from.getList());
		task.setmYoumiTask(from.getmYoumiTask());
		task.setmDianjoyTask(from.getmDianjoyTask());
		task.setmDowTaskObject(from.getmDowTaskObject());
		// The Dianru object is rebuilt only when the wall task has one, and only its deep-task URL
		// and URL are copied.
		if (from.getmDianruObject() != null) {
			DianruObject dianru = new DianruObject();
			dianru.setDeepTaskUrl(from.getmDianruObject().getDeepTaskUrl());
			dianru.setUrl(from.getmDianruObject().getUrl());
			task.setmDianruObject(dianru);
		}
		return new Intent(list, screen).putExtra("task_object", task);
	}

	/**
	 * Builds the detail screen, waits until its page title is set and its description is filled
	 * in, and keeps it in shown. It then taps the logo and returns the screen's texts joined by
	 * "|", with the started banner's title last.
	 */
	String detail(String name) {
		final UpsTaskDetailActivity detail = until(Robolectric.buildActivity(UpsTaskDetailActivity.class,
				task(UpsTaskDetailActivity.class, 0, name)).setup().get(), R.id.task_listview);
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return detail.pageTitle != null && text(detail, R.id.description_text).length() > 0;
			}
		}, 10000);
		shown = detail;
		detail.findViewById(R.id.logo_image).performClick();
		Intent banner = shadowOf(detail).getNextStartedActivity();
		return text(detail, R.id.action_bar_title) + "|" + text(detail, R.id.app_name_text) + "|"
				+ text(detail, R.id.app_size_text) + "|" + text(detail, R.id.current_task_extend) + "|"
				+ text(detail, R.id.current_task_point) + "|" + steps((ListView) detail.findViewById(R.id.task_listview)) + "|"
				+ text(detail, R.id.description_text) + "|" + text(detail, R.id.download_button) + "|"
				+ banner.getStringExtra("title");
	}

	@Test
	public void detailCopyShowsEachWallsTask() {
		// The title mark after the detail title differs for each wall, so each expected string
		// also shows which wall served the task.
		assertEquals("任务详情△|记账小管家|8.6M|下载安装并试用3分钟|+1.2元|(1)次日打开记一笔账 0.5元;(2)第三日打开记一笔账 0.3元;|"
				+ "简单好用的记账工具，支持多账本和月度报表。|打开体验|新手做任务指南", detail("记账小管家"));
		assertEquals("任务详情○|天天消消乐|24.1M|下载安装后注册账号|+0.8元|(1)次日登录游戏 0.4元;(2)第三日登录游戏 0.3元;|"
				+ "轻松的三消小游戏。|打开体验|新手做任务指南", detail("天天消消乐"));
		assertEquals("任务详情◇|快看新闻|12.0M|安装后阅读3篇文章|+1.0元|(1)安装后阅读3篇文章 1.0元;(2)次日打开阅读1篇 0.5元;|"
				+ "热点新闻和本地资讯。|打开体验|新手做任务指南", detail("快看新闻"));
		assertEquals("任务详情☼|步步计步|6.3M|安装后运行3分钟|+1.5元|(1)安装后运行3分钟 1.5元;(2)次日打开运行1分钟 0.5元;|"
				+ "记录每天的步数。|打开体验|新手做任务指南", detail("步步计步"));
	}

	@Test
	public void anotherAdsDownloadLeavesTheShownTaskAlone() {
		detail("记账小管家");
		// 健身打卡's download, started on its day task screen, ends while this detail is open.
		shown.onDownloadStart(3103);
		shown.onDownloadSuccess(3103);
		assertEquals("打开体验", text(shown, R.id.download_button));
		// A success event for 3101 does change the button, so the screen reacts only to events for
		// its own id.
		shown.onDownloadSuccess(3101);
		assertEquals("下载成功,请安装!", text(shown, R.id.download_button));
	}

	@Test
	public void aClosedDowDetailCopyIsToldNoMoreDownloads() throws Exception {
		ActivityController<UpsTaskDetailActivity> screen = Robolectric.buildActivity(UpsTaskDetailActivity.class,
				task(UpsTaskDetailActivity.class, 0, "快看新闻")).setup();
		String before = text(screen.get(), R.id.download_button);
		// The screen is fully torn down before the download starts. The one-second sleep lets the
		// download's background work post its events, and idling the main looper delivers them.
		screen.pause().stop().destroy();
		DOW.getInstance(list).download(list, 501, "com.example.news");
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, text(screen.get(), R.id.download_button));
	}

	/**
	 * Builds the day-task screen from check-in page 1 and reads its four texts. It taps the action
	 * button and adds the started intent's data string when an activity was started. For the
	 * day-task row named in the condition, it first waits for the private mAppDetail to load, so
	 * the tap has app details to act on.
	 */
	String day(String name) {
		final UpsDayTaskActivity day = until(Robolectric.buildActivity(UpsDayTaskActivity.class,
				task(UpsDayTaskActivity.class, 1, name)).setup().get(), R.id.name);
		String shown = text(day, R.id.title) + "|" + text(day, R.id.name) + "|" + text(day, R.id.desc) + "|" + text(day, R.id.point);
		if (name.equals("健身打卡")) {
			Screens.idleUntil(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					java.lang.reflect.Field detail = UpsDayTaskActivity.class.getDeclaredField("mAppDetail");
					detail.setAccessible(true);
					return detail.get(day) != null;
				}
			}, 10000);
		}
		day.findViewById(R.id.button).performClick();
		Intent opened = shadowOf(day).getNextStartedActivity();
		// A tap that starts no activity returns only the texts, as the expected strings for the
		// last two walls show.
		return opened == null ? shown : shown + "|" + opened.getDataString();
	}

	@Test
	public void dayTaskCopyGoesToEachWall() {
		final List<String> calls = new ArrayList<String>();
		// One recorder is registered as both the download listener and the offer-wall listener, so
		// calls collects both kinds of event.
		Object recorder = recorder(calls);
		DOW.getInstance(list).registerDownLoadListener((DownloadListener) recorder);
		DiyOfferWallManager.getInstance(list).registerListener((DiyAppNotify) recorder);
		assertEquals("签到任务○|“有声书城”今日的签到任务是|今日收听满5分钟|完成当前任务+0.3元|market://details?id=com.example.audiobook",
				day("有声书城"));
		assertEquals("签到任务☼|“读书时光”今日的签到任务是|今日打开阅读1分钟|完成当前任务+0.5元|http://ad.dianru.example/app?adid=d702",
				day("读书时光"));
		assertEquals("签到任务◇|“省钱优惠券”今日的签到任务是|今日打开浏览1分钟|完成当前任务+0.4元", day("省钱优惠券"));
		assertEquals("签到任务△|“健身打卡”今日的签到任务是|今日打开打卡一次|完成当前任务+0.4元", day("健身打卡"));
		// The day screens must have started the downloads for ids 503 and 3103, which are checked
		// with a limit of 10000.
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return calls.contains("onDownloadStart 503") && calls.contains("onDownloadStart 3103");
			}
		}, 10000);
	}
}
