package com.daldarix.upsdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.UPSListener;
import com.norlaro.android.weather.MainActivity;
import com.norlaro.android.weather.run.Screens;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ProbeBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UPSTaskServiceTest {

	@After
	public void tearDown() {
		UPS.getInstance().setUpsListener(null);
	}

	@Test
	public void finishedTaskOfStoredUserNotifiesAndReachesListener() throws Exception {
		StandInServer.start();
		Context app = RuntimeEnvironment.getApplication();
		PrefsStore.putString(app, "user_id", "20001", -1L);
		ProbeBackend.finishTask("20001", "下载任务完成", "安装并打开「记账本」，获得1元");
		final List<String> finished = new CopyOnWriteArrayList<String>();
		UPS.getInstance().setUpsListener(new FinishedTasks(finished));

		ServiceController<UPSTaskService> service = Robolectric.buildService(UPSTaskService.class).create();
		final ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return notifications.size() > 0;
			}
		}, 10000);
		service.destroy();

		Notification notification = notifications.getNotification(1000);
		assertEquals("下载任务完成", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("安装并打开「记账本」，获得1元", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals(3001, opens.getIntExtra("ups_main_type", 0));
		assertEquals(1, finished.size());
		assertEquals("下载任务完成", new JSONObject(finished.get(0)).getString("title"));
	}

	public static class FinishedTasks implements UPSListener {

		final List<String> results;

		public FinishedTasks(List<String> results) {
			this.results = results;
		}

		public void onShare(Context context, int shareType, String shareJson, WebView webView) {
		}

		public void onUpdateApk(Context context) {
		}

		public void onTaskFinished(String result) {
			results.add(result);
		}
	}
}
