package com.daldarix.upsdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norlaro.android.weather.activity.fragment.TaskListFragmentTest;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.Request;
import standin.Response;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {

	static String points(ZhuanPlatform task) {
		StringBuilder points = new StringBuilder(task.getAppName() + " " + task.getPoint() + " " + task.getCurrentDesc() + " "
				+ task.getCurrentPoint() + " [");
		for (ZhuanTaskExtend step : task.getList()) {
			points.append(step.getTask_desc()).append(' ').append(step.getTask_point()).append(';');
		}
		return points.append(']').toString();
	}

	@Test
	public void dowPointsAndStepsFollowTheWallRatio() throws Exception {
		TaskListFragmentTest.freshWalls("");
		Context context = RuntimeEnvironment.getApplication();
		PrefsStore.putString(context, "ups_wallratio_domob", "0.5", -1L);
		ArrayList<ZhuanPlatform> normal = ZhuanPlatformBuilder.buildDowPlatforms(context,
				DowAdRepository.getInstance(context).loadNormalAds());
		assertEquals(1, normal.size());
		assertEquals("快看新闻 0.75 安装后阅读3篇文章 0.5 [安装后阅读3篇文章 0.5;次日打开阅读1篇 0.25;]", points(normal.get(0)));
		ArrayList<ZhuanPlatform> reopen = ZhuanPlatformBuilder.buildDowPlatforms(context,
				DowAdRepository.getInstance(context).loadReopenAds());
		assertEquals("省钱优惠券 0.6 今日打开浏览1分钟 0.2 [安装后领取一张券 0.4;今日打开浏览1分钟 0.2;]", points(reopen.get(0)));
	}

	@Test
	public void everyWallsFetchThreadEndsWithItsAnswer() throws Exception {
		for (String down : new String[] {"", "youmi,dow,dianru"}) {
			TaskListFragmentTest.freshWalls(down);
			Context context = RuntimeEnvironment.getApplication();
			DianruTaskRepository dianru = DianruTaskRepository.getInstance(context);
			dianru.scoreTasks = new ArrayList<DianruObject>();
			dianru.deepTasks = new ArrayList<DianruObject>();
			DowAdRepository dow = DowAdRepository.getInstance(context);
			dow.normalAds = new ArrayList<Map<String, Object>>();
			dow.reopenAds = new ArrayList<Map<String, Object>>();
			TaskHost host = TaskHost.getInstance(context);
			CountDownLatch answers = new CountDownLatch(6);
			dianru.latch = dow.latch = host.latch = answers;
			for (Runnable fetch : new Runnable[] {new DianruScoreFetchTask(dianru), new DianruDeepFetchTask(dianru),
					new DowNormalFetchTask(dow), new DowReopenFetchTask(dow), new OfferWallType1Loader(host),
					new OfferWallType6Loader(host)}) {
				Thread thread = new Thread(fetch);
				thread.start();
				thread.join(5000);
				assertFalse(down + " " + fetch.getClass().getSimpleName(), thread.isAlive());
			}
			assertTrue(down, answers.await(5, TimeUnit.SECONDS));
		}
	}

	@Test
	public void aLateDowAnswerLeavesTheListItsLoadReturnedAndTheNewerLoadAlone() throws Exception {
		TaskListFragmentTest.freshWalls("");
		DowAdRepository dow = DowAdRepository.getInstance(RuntimeEnvironment.getApplication());
		dow.normalAds = new ArrayList<Map<String, Object>>();
		dow.reopenAds = new ArrayList<Map<String, Object>>();
		// Loads that timed out: their callers already hold the lists.
		dow.latch = new CountDownLatch(1);
		Runnable[] late = {new DowNormalFetchTask(dow), new DowReopenFetchTask(dow)};
		List<List<Map<String, Object>>> returned = Arrays.asList(dow.normalAds, dow.reopenAds);
		// A newer load waits for its own answer.
		dow.latch = new CountDownLatch(1);
		for (Runnable fetch : late) {
			Thread thread = new Thread(fetch);
			thread.start();
			thread.join(5000);
		}
		assertEquals(1, dow.latch.getCount());
		assertEquals("[[], []]", returned.toString());
		assertEquals(2, dow.normalAds.size());
		assertEquals(1, dow.reopenAds.size());
	}

	@Test
	public void dianruRepliesItCannotReadStillReleaseTheLoader() throws Exception {
		final DianruTaskRepository dianru = DianruTaskRepository.getInstance(RuntimeEnvironment.getApplication());
		dianru.scoreTasks = new ArrayList<DianruObject>();
		dianru.deepTasks = new ArrayList<DianruObject>();
		for (final String reply : new String[] {"{}",
				"{\"table\":{\"score\":[{\"title\":\"步步计步\",\"score\":\"\"}]},\"deep\":{\"ads\":[{\"title\":\"读书时光\",\"score\":\"5元\"}]}}"}) {
			dianru.latch = new CountDownLatch(2);
			for (final boolean deep : new boolean[] {false, true}) {
				new Thread(new Runnable() {
					public void run() {
						Looper.prepare();
						if (deep) {
							new DianruDeepCallback(new DianruDeepFetchTask(dianru)).callback(reply);
						} else {
							new DianruScoreCallback(new DianruScoreFetchTask(dianru)).callback(reply);
						}
					}
				}).start();
			}
			assertTrue(reply, dianru.latch.await(5, TimeUnit.SECONDS));
		}
	}

	@Test
	public void aTaskListReplyWithoutDataIsAnsweredAsFailed() throws Exception {
		StandInServer server = StandInServer.start();
		Field field = StandInServer.class.getDeclaredField("hosts");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<String, StandInServer.Host> hosts = (Map<String, StandInServer.Host>) field.get(server);
		StandInServer.Host backend = hosts.get("api.sdk-backend.example/ad/tasklist");
		server.register("api.sdk-backend.example", "/ad/tasklist", new StandInServer.Host() {
			public Response handle(Request request) {
				return Response.json("{\"code\":0}");
			}
		});
		final List<String> answers = new ArrayList<String>();
		try {
			TaskLoader.getInstance(RuntimeEnvironment.getApplication()).fetchTaskList(new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					answers.add(msg.what + " " + msg.obj);
				}
			});
		} finally {
			hosts.put("api.sdk-backend.example/ad/tasklist", backend);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("5000 null"), answers);
	}
}
