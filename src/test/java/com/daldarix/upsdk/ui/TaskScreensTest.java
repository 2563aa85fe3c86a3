package com.daldarix.upsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.dow.android.DOW;
import cn.dow.android.listener.DownloadListener;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.rice.os.df.DiyAppNotify;
import com.daldarix.upsdk.rice.os.df.DiyOfferWallManager;
import com.norlaro.android.weather.activity.UpsBrowserActivity;
import com.norlaro.android.weather.activity.UpsZhuanTaskActivity;
import com.norlaro.android.weather.run.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static com.norlaro.android.weather.activity.fragment.TaskListFragmentTest.*;

@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

	UpsZhuanTaskActivity list;

	@Before
	public void setUp() throws Exception {
		freshWalls("");
		list = openList();
	}

	@After
	public void tearDown() {
		System.clearProperty("standin.offerwalls.down");
	}

	Intent tapped(int page, String name) {
		return tap(list, page, row(rows(page(list, page)), name));
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static <T extends Activity> T until(final T activity, final int id) {
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View view = activity.findViewById(id);
				return view instanceof ListView ? ((ListView) view).getAdapter() != null : text(activity, id).length() > 0;
			}
		}, 10000);
		return activity;
	}

	public static String steps(ListView view) {
		StringBuilder steps = new StringBuilder();
		ListAdapter adapter = view.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, view);
			steps.append(((TextView) row.findViewById(R.id.tv_task_steps_adnum)).getText())
					.append(((TextView) row.findViewById(R.id.tv_task_steps_adtext)).getText()).append(';');
		}
		return steps.toString();
	}

	UpsTaskDetailActivity detail(String name) {
		UpsTaskDetailActivity detail = Robolectric.buildActivity(UpsTaskDetailActivity.class, tapped(0, name)).setup().get();
		return until(detail, R.id.nslv_task_detail_steps_extra);
	}

	static String shown(UpsTaskDetailActivity detail) {
		return text(detail, R.id.ups_tv_head_title) + "|" + text(detail, R.id.ups_tv_td_pkgname) + "|"
				+ text(detail, R.id.ups_tv_td_pkgsize) + "|" + text(detail, R.id.ups_tv_td_steps) + "|"
				+ text(detail, R.id.ups_tv_td_points) + "|" + steps((ListView) detail.findViewById(R.id.nslv_task_detail_steps_extra))
				+ "|" + text(detail, R.id.dp_task_detail_download);
	}

	/** Every text the view is given, in order. */
	static List<String> textsOf(TextView view) {
		final List<String> texts = new ArrayList<String>();
		view.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				texts.add(s.toString());
			}
		});
		return texts;
	}

	/** A DOW download listener and offer-wall notify that records "method adId". */
	public static Object recorder(final List<String> calls) {
		return Proxy.newProxyInstance(TaskScreensTest.class.getClassLoader(),
				new Class<?>[] {DownloadListener.class, DiyAppNotify.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (args != null) {
							calls.add(method.getName() + " " + args[0]);
						}
						return null;
					}
				});
	}

	@Test
	public void detailShowsEachWallsTask() {
		assertEquals("任务详情△|记账小管家|8.6M|下载安装并试用3分钟|￥1.2|(1)次日打开记一笔账 0.5元;(2)第三日打开记一笔账 0.3元;|下载安装",
				shown(detail("记账小管家")));
		assertEquals("任务详情○|天天消消乐|24.1M|下载安装后注册账号|￥0.8|(1)次日登录游戏 0.4元;(2)第三日登录游戏 0.3元;|下载安装",
				shown(detail("天天消消乐")));
		assertEquals("任务详情◇|快看新闻|12.0M|安装后阅读3篇文章|￥1.0|(1)安装后阅读3篇文章 1.0元;(2)次日打开阅读1篇 0.5元;|下载安装",
				shown(detail("快看新闻")));
		assertEquals("任务详情☼|步步计步|6.3M|安装后运行3分钟|￥1.5|(1)安装后运行3分钟 1.5元;(2)次日打开运行1分钟 0.5元;|下载安装",
				shown(detail("步步计步")));
	}

	@Test
	public void downloadButtonFollowsTheDownload() {
		List<String> done = java.util.Arrays.asList("即将开始下载......", "正在下载，20%", "正在下载，40%", "正在下载，60%",
				"正在下载，80%", "正在下载，100%", "下载成功,请安装!");
		for (String name : new String[] {"快看新闻", "记账小管家"}) {
			UpsTaskDetailActivity detail = detail(name);
			final List<String> texts = textsOf((TextView) detail.findViewById(R.id.dp_task_detail_download));
			detail.findViewById(R.id.dp_task_detail_download).performClick();
			Screens.idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return texts.contains("下载成功,请安装!");
				}
			}, 10000);
			assertEquals(name, done, texts);
			detail.finish();
		}
	}

	@Test
	public void dowDetailOffersItsOwnPackageAndLetsDowGoWhenClosed() throws Exception {
		// An installed package whose name ends the task's (com.example.news) is another app.
		PackageInfo other = new PackageInfo();
		other.packageName = "example.news";
		shadowOf(list.getPackageManager()).installPackage(other);
		ActivityController<UpsTaskDetailActivity> screen = Robolectric.buildActivity(UpsTaskDetailActivity.class,
				tapped(0, "快看新闻")).setup();
		UpsTaskDetailActivity detail = until(screen.get(), R.id.nslv_task_detail_steps_extra);
		assertEquals("下载安装", text(detail, R.id.dp_task_detail_download));
		List<String> texts = textsOf((TextView) detail.findViewById(R.id.dp_task_detail_download));
		screen.pause().stop().destroy();
		DOW.getInstance(list).download(list, 501, "com.example.news");
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.<String>emptyList(), texts);
	}

	@Test
	public void detailOpensItsChannelsBannerStepInfoAndTheDianjoyDownload() {
		// The app's channel, as the splash screen sets it from the manifest.
		UPS.getInstance().setUpsChannel("official");
		final UpsTaskDetailActivity detail = detail("天天消消乐");
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return detail.adTitle != null;
			}
		}, 10000);
		detail.findViewById(R.id.ups_nwiv_td_ads).performClick();
		Intent banner = shadowOf(detail).getNextStartedActivity();
		assertEquals(UpsBrowserActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("新手做任务指南", banner.getStringExtra("title"));
		assertEquals("http://www.service.example/help/task", banner.getStringExtra("url"));

		detail.findViewById(R.id.ups_tv_task_stepinfos).performClick();
		assertEquals("下载安装后按提示注册或试玩，完成后奖励自动到账。",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ups_tv_task_msg)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.ups_task_msg_cancel).performClick();
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());

		detail.findViewById(R.id.dp_task_detail_download).performClick();
		assertEquals("market://details?id=com.example.match", shadowOf(detail).getNextStartedActivity().getDataString());
		detail.findViewById(R.id.ups_tv_head_back).performClick();
		assertTrue(detail.isFinishing());
	}

	UpsDayTaskActivity day(String name) {
		UpsDayTaskActivity day = Robolectric.buildActivity(UpsDayTaskActivity.class, tapped(1, name)).setup().get();
		return until(day, R.id.tv_day_task_name);
	}

	static String shown(UpsDayTaskActivity day) {
		return text(day, R.id.ups_tv_head_title) + "|" + text(day, R.id.tv_day_task_name) + "|"
				+ text(day, R.id.tv_day_task_steps) + "|" + text(day, R.id.tv_day_task_point);
	}

	@Test
	public void dailyTaskButtonGoesToItsWall() throws Exception {
		final List<String> calls = new ArrayList<String>();
		Object recorder = recorder(calls);
		DOW.getInstance(list).registerDownLoadListener((DownloadListener) recorder);
		DiyOfferWallManager.getInstance(list).registerListener((DiyAppNotify) recorder);

		UpsDayTaskActivity day = day("天天消消乐");
		assertEquals("任务详情○|“天天消消乐”今日的签到任务是|今日打开游戏签到|完成当前任务+0.2元", shown(day));
		day.findViewById(R.id.tv_day_task_openapp).performClick();
		assertEquals("market://details?id=com.example.match", shadowOf(day).getNextStartedActivity().getDataString());

		day = day("读书时光");
		assertEquals("任务详情☼|“读书时光”今日的签到任务是|今日打开阅读1分钟|完成当前任务+0.5元", shown(day));
		day.findViewById(R.id.tv_day_task_openapp).performClick();
		assertEquals("http://ad.dianru.example/app?adid=d702", shadowOf(day).getNextStartedActivity().getDataString());

		day = day("省钱优惠券");
		assertEquals("任务详情◇|“省钱优惠券”今日的签到任务是|今日打开浏览1分钟|完成当前任务+0.4元", shown(day));
		day.findViewById(R.id.tv_day_task_openapp).performClick();

		final UpsDayTaskActivity youmi = day("健身打卡");
		assertEquals("任务详情△|“健身打卡”今日的签到任务是|今日打开打卡一次|完成当前任务+0.4元", shown(youmi));
		final java.lang.reflect.Field detail = UpsDayTaskActivity.class.getDeclaredField("appDetail");
		detail.setAccessible(true);
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return detail.get(youmi) != null;
			}
		}, 10000);
		youmi.findViewById(R.id.tv_day_task_openapp).performClick();
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return calls.contains("onDownloadSuccess 503") && calls.contains("onDownloadSuccess 3103");
			}
		}, 10000);
		assertTrue(calls.toString(), calls.indexOf("onDownloadStart 503") < calls.indexOf("onDownloadSuccess 503"));
		assertTrue(calls.toString(), calls.indexOf("onDownloadStart 3103") >= 0);
	}

	@Test
	public void aFailedPointsCallIsToldOnTheDailyTask() {
		UpsDayTaskActivity day = day("有声书城");
		System.setProperty("standin.offerwalls.down", "dianjoy");
		day.findViewById(R.id.tv_day_task_openapp).performClick();
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "抱歉，积分获取失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast());
			}
		}, 10000);
		day.findViewById(R.id.ups_tv_head_back).performClick();
		assertTrue(day.isFinishing());
	}
}
