package com.daldarix.upsdk.net.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.tasks.UPSTaskServiceTest;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ThreadPoolExecutor;

import standin.ProbeBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PointRulesTest {

	Context app;
	Rounds rounds = new Rounds();
	List<String> finished = new ArrayList<String>();
	PointManager manager;
	ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		StandInServer.start();
		app = RuntimeEnvironment.getApplication();
		UPS.getInstance().setUpsListener(new UPSTaskServiceTest.FinishedTasks(finished));
		manager = new PointManager(rounds, app);
		notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@After
	public void tearDown() {
		UPS.getInstance().setUpsListener(null);
	}

	@Test
	public void dispatcherKeepsItsOrderAndThreadBounds() {
		PointRequestTask a = new PointRequestTask(app, manager);
		PointRequestTask b = new PointRequestTask(app, manager);
		// Both dispatchers receive a and then b. The asserts below show that this one polls oldest
		// first with at most one thread, while the other polls newest first with up to ten.
		TaskDispatcher oldestFirst = new TaskDispatcher(0, 0);
		TaskDispatcher newestFirst = new TaskDispatcher(2, 25);
		for (TaskDispatcher dispatcher : new TaskDispatcher[] { oldestFirst, newestFirst }) {
			dispatcher.addTask(a);
			dispatcher.addTask(b);
		}
		assertSame(a, oldestFirst.poll());
		assertSame(b, newestFirst.poll());
		assertSame(b, oldestFirst.poll());
		assertSame(null, oldestFirst.poll());
		assertEquals(1, ((ThreadPoolExecutor) oldestFirst.pool).getMaximumPoolSize());
		assertEquals(10, ((ThreadPoolExecutor) newestFirst.pool).getMaximumPoolSize());
	}

	@Test
	public void eachRefreshRoundCountsUpAndResubmitsTheProbe() throws Exception {
		PrefsStore.putString(app, "user_id", "20002", -1L);
		ProbeBackend.finishTask("20002", "", "浏览「每日新闻」30秒，获得0.1元");
		manager.start();
		// start only submits the probe, so nothing is counted until the submitted task is run
		// here.
		assertEquals(0, manager.pointCount);
		rounds.submitted.get(0).run();

		// A reply without a title gets the default one; its "next" asks for the next round.
		Notification notification = notifications.getNotification(1000);
		assertEquals("恭喜赚取奖励", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("浏览「每日新闻」30秒，获得0.1元", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(1, finished.size());
		// The reply's request for a next round is scheduled 60000 ms out, which is the first
		// recorded delay.
		assertEquals(Long.valueOf(60000), rounds.delays.get(0));
		rounds.scheduled.get(0).run();
		assertEquals(1, manager.pointCount);
		// An explicit refresh schedules a second timer task, and running that task counts the
		// second round.
		manager.scheduleRefresh(1000);
		rounds.scheduled.get(1).run();
		assertEquals(2, manager.pointCount);
		// There are three submissions: one from start and one per refresh round, and each
		// resubmits the same probe task object.
		assertEquals(3, rounds.submitted.size());
		assertSame(rounds.submitted.get(0), rounds.submitted.get(2));
	}

	@Test
	public void failedProbeNeitherNotifiesNorPollsAgain() {
		// With an empty user id the probe fails, so no notification, finished task or next round
		// follows.
		PrefsStore.putString(app, "user_id", "", -1L);
		manager.start();
		rounds.submitted.get(0).run();
		assertEquals(0, notifications.size());
		assertTrue(finished.isEmpty());
		assertTrue(rounds.scheduled.isEmpty());
	}

	static class Rounds implements TaskScheduler {

		final List<PointRequestTask> submitted = new ArrayList<PointRequestTask>();
		final List<TimerTask> scheduled = new ArrayList<TimerTask>();
		final List<Long> delays = new ArrayList<Long>();

		public void submit(PointRequestTask task) {
			submitted.add(task);
		}

		/**
		 * delays stays index-aligned with scheduled, so delays.get(i) is the delay of
		 * scheduled.get(i).
		 */
		public void schedule(TimerTask task, long delay) {
			scheduled.add(task);
			delays.add(delay);
		}
	}
}
