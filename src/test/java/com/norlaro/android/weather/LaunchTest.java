/*
 * Drives the app's launch path under Robolectric. An online splash registers one location
 * listener, fills the reward SDK's title and channel, and starts MainActivity with the startup
 * JSON; destroying the splash removes that listener. An offline splash offers the wireless
 * settings or closes. MainActivity offers a newer release for download, builds the reward tab's
 * fragment only when that tab is picked, keeps one fragment per tab, and asks for a second back
 * press before it exits.
 */
package com.norlaro.android.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.utils.context.ContextInitializer;
import com.norlaro.android.weather.activity.fragment.UpsZhuanFragment;
import com.norlaro.android.weather.activity.fragment.WeatherFragment;
import com.norlaro.android.weather.run.Screens;
import com.norlaro.android.weather.util.prefs.PrefsStore;
import com.norlaro.android.weather.weather.LocationHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * The Robolectric application; its shadow records each activity and service started from any
	 * screen of the test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Polls through Screens.idleUntil, with a limit of 20000, until some activity has been
	 * started. getNextStartedActivity removes the intent it returns, so the intent is kept in a
	 * one-element array that the anonymous Callable can write to.
	 */
	private Intent nextStarted() {
		final Intent[] next = new Intent[1];
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(app).getNextStartedActivity();
				return next[0] != null;
			}
		}, 20000);
		return next[0];
	}

	@Test
	public void onlineLaunchSetsUpTheRewardSdkAndOpensTheMainScreenWithTheStartupData() throws Exception {
		StandInServer.start();
		// A fixed ANDROID_ID gives the launch the same device id on every run.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "launch-test-device");
		ContextInitializer.init(app);
		// Clears LocationHelper's singleton so that this splash builds a new helper. The count of
		// one listener below then counts only the listener this splash registers.
		ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		SplashActivity splash = controller.get();
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		assertEquals(1, shadowOf(locations).getRequestLocationUpdateListeners().size());

		assertEquals("红包天气", PrefsStore.getString(app, "ups_main_title", ""));
		assertEquals("official", UPS.getInstance().getChannel());
		Intent main = nextStarted();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(0, new JSONObject(main.getStringExtra("home_json")).getInt("code"));
		// An online launch passes main type 0 to MainActivity.
		assertEquals(0, main.getIntExtra("ups_main_type", -1));
		assertTrue(splash.isFinishing());
		// The location updates the splash screen started end with it.
		controller.destroy();
		assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().isEmpty());
	}

	@Test
	public void theMainScreenOffersTheNewerReleaseForDownload() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("发现新版本 1.9", shadowOf(dialog).getTitle().toString());
		assertEquals("新增空气质量提醒，修复若干问题。", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the click's queued work so that the download intent has been started before it is
		// read.
		shadowOf(main.getMainLooper()).idle();
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.service.example/download/weather-1.9.apk", download.getDataString());
	}

	@Test
	public void offlineLaunchAsksForTheNetworkSettingsOrCloses() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the splash takes the offline path and shows the error dialog in
		// place of the startup request.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("网络错误请检查网络状态", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(splash.getMainLooper()).idle();
		// The positive button opens the wireless settings; the negative button then finishes the
		// splash.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(splash.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenKeepsOneFragmentPerTabAndAsksForASecondBack() {
		// Main type 3001 must reach the reward fragment's arguments, which is checked once that
		// tab is opened.
		Intent intent = new Intent(app, MainActivity.class).putExtra("ups_main_type", 3001);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Building MainActivity starts the SDK's task service.
		assertEquals("com.daldarix.upsdk.tasks.UPSTaskService",
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		WeatherFragment weather = main.weatherFragment;
		assertNotNull(weather);
		// The reward fragment does not exist until its tab is checked.
		assertNull(main.upsFragment);

		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tab_main);
		tabs.check(R.id.tv_zhuan);
		shadowOf(main.getMainLooper()).idle();
		UpsZhuanFragment ups = main.upsFragment;
		assertEquals(3001, ups.getArguments().getInt("ups_main_type"));
		assertTrue(weather.isHidden());
		tabs.check(R.id.tv_home);
		shadowOf(main.getMainLooper()).idle();
		assertTrue(ups.isHidden());
		// Going back to the home tab shows the same weather fragment instance again instead of a
		// new one, and hides the reward fragment.
		assertTrue(weather == main.weatherFragment && !weather.isHidden());

		// The first back press is consumed and only shows the press-again toast; the activity
		// stays open.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
	}
}
