/*
 * Drives MyGameActivity under Robolectric against the backend that StandInServer.start() brings
 * up. GameBackend records what that backend receives, by path. Tests that talk to the backend
 * clear those records, store a client id, secret and host in Store and fix the ANDROID_ID before
 * building the activity. They then idle with Screens.idleUntil until the web view or the recorded
 * requests show the expected effect. The cases are: loading the lobby with no "url" extra, then
 * its bridge and exit report; back pressed while loading; a refused verification; and routing of
 * links that leave the lobby's host.
 */
package com.prisatra.sdk.gamesdk.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.AnimationDrawable;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norlaro.android.weather.run.Screens;
import com.prisatra.sdk.gamesdk.R;
import com.prisatra.sdk.gamesdk.Store;
import com.prisatra.sdk.gamesdk.webview.X5WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import standin.GameBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {

	@Test
	public void withoutUrlItInitsVerifiesThenLoadsTheGameWithItsBridge() throws Exception {
		// The start time is taken first so the sleep before the exit call can measure from the
		// beginning of the test.
		long start = System.currentTimeMillis();
		StandInServer.start();
		GameBackend.clearReceived();
		Application app = RuntimeEnvironment.getApplication();
		// A fixed ANDROID_ID, which the verify request must carry as GameAccountId.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Store.saveClientID(app, "jz-demo");
		Store.saveClientSecert(app, "jz-demo-secret");
		Store.saveHost(app, "host.example");
		// No "url" extra is given, so the lobby URL the page ends up loading must come from the
		// activity's own init and verify steps.
		Intent intent = new Intent(app, MyGameActivity.class).putExtra("webHeadTitle", "游戏中心");
		MyGameActivity activity = Robolectric.buildActivity(MyGameActivity.class, intent).setup().get();
		assertEquals("游戏中心", ((TextView) activity.findViewById(R.id.my_gametitle)).getText().toString());
		// X5WebView's getView is cast to the platform WebView so Robolectric's ShadowWebView can
		// report the loaded URL, the chrome client and the registered bridges.
		final ShadowWebView page = shadowOf((WebView) ((X5WebView) activity.findViewById(R.id.my_webView)).getView());
		// Loading waits on backend round trips, so the main looper is idled until some URL is
		// loaded, for at most 10000 ms.
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return page.getLastLoadedUrl() != null;
			}
		}, 10000);
		// The lobby URL carries the stored client id "jz-demo" as its clientId parameter.
		assertEquals("https://game.sdkhost.example/pages/lobby.html?clientId=jz-demo", page.getLastLoadedUrl());
		assertNotNull(page.getWebChromeClient());
		// The loading animation is still running once the lobby URL has been requested, so
		// requesting the load alone does not stop it.
		assertTrue(((AnimationDrawable) activity.findViewById(R.id.my_gif_image).getBackground()).isRunning());
		// Index 0 is the first /init request recorded since clearReceived.
		JSONObject init = GameBackend.received("/init").get(0);
		assertEquals("jz-demo-secret", init.getString("clientSecret"));
		assertEquals(app.getPackageName(), init.getString("packageName"));
		JSONObject verify = GameBackend.received("/verifygame").get(0);
		// The verify request must send the token that init left in Store.
		assertEquals(Store.getToken(app), verify.getString("token"));
		assertEquals("a1b2c3d4e5f60718", verify.getString("GameAccountId"));

		// The page's bridge is registered under "AndroidWebView"; casting it lets the test call
		// its methods the way page script would.
		MyGameActivity.JavascriptInterface game = (MyGameActivity.JavascriptInterface) page.getJavascriptInterface("AndroidWebView");
		assertEquals("jz-demo", new JSONObject(game.jzGetUuid()).getString("appid"));
		// The exit call is taken once a second, and no call was made since this test began.
		Thread.sleep(Math.max(0, start + 1100 - System.currentTimeMillis()));
		game.jzExitGameCallback("{\"gameId\":2001,\"gameAccountId\":\"a1b2c3d4e5f60718\"}");
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return GameBackend.received("/exitgame").size() > 0;
			}
		}, 10000);
		// The extra 300 ms gives a duplicate /exitgame request time to arrive, so the count of 1
		// below would catch it.
		Thread.sleep(300);
		assertEquals(1, GameBackend.received("/exitgame").size());
		assertEquals("2001", GameBackend.received("/exitgame").get(0).getString("gameId"));
	}

	/**
	 * Seeds the same state as the first test for any client id, with the secret clientId +
	 * "-secret". It returns the controller only created, not started, so a caller can change Store
	 * before start or drive the rest of the lifecycle itself.
	 */
	static ActivityController<MyGameActivity> created(String clientId) {
		StandInServer.start();
		GameBackend.clearReceived();
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Store.saveClientID(app, clientId);
		Store.saveClientSecert(app, clientId + "-secret");
		Store.saveHost(app, "host.example");
		return Robolectric.buildActivity(MyGameActivity.class, new Intent(app, MyGameActivity.class)).create();
	}

	@Test
	public void backWhileTheGameLoadsClosesTheScreenAndTheLateReplyFindsItGone() throws Exception {
		ActivityController<MyGameActivity> controller = created("jz-demo");
		MyGameActivity activity = controller.start().resume().get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		// The activity is destroyed before the verify reply arrives. The test then waits for
		// /verifygame, sleeps 500 ms and idles the main looper so the late reply is handled
		// against the destroyed activity; it passes as long as nothing throws.
		controller.pause().stop().destroy();
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return GameBackend.received("/verifygame").size() > 0;
			}
		}, 10000);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void refusedVerificationShowsTheErrorPage() {
		ActivityController<MyGameActivity> controller = created("jz-demo");
		// The token /init issues to jz-demo is then verified for another client, which the backend refuses.
		Store.saveClientID(RuntimeEnvironment.getApplication(), "jz-hudong");
		// Start comes after the client id swap, so the earlier create did not fix which client id
		// verification uses.
		final MyGameActivity activity = controller.start().resume().visible().get();
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.my_error_page).getVisibility() == View.VISIBLE;
			}
		}, 10000);
		// Exactly one verify request: the refusal shows the error page without a second attempt.
		assertEquals(1, GameBackend.received("/verifygame").size());
		assertEquals(View.GONE, activity.findViewById(R.id.my_loading_viewg).getVisibility());
	}

	@Test
	public void linksOffTheSdkHostOpenInTheBrowserNotUnderTheBridge() {
		// This test stores nothing and starts no backend; it only exercises the web view client's
		// routing of navigations.
		Application app = RuntimeEnvironment.getApplication();
		String lobby = "https://game.sdkhost.example/pages/lobby.html?clientId=jz-demo";
		MyGameActivity activity = Robolectric.buildActivity(MyGameActivity.class,
				new Intent(app, MyGameActivity.class).putExtra("url", lobby)).setup().get();
		WebView view = (WebView) ((X5WebView) activity.findViewById(R.id.my_webView)).getView();
		// shouldOverrideUrlLoading is called directly, as the WebView would call it for a
		// navigation. The off-host link must leave the last loaded URL at the lobby and start an
		// ACTION_VIEW intent instead.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/news.html");
		assertEquals(lobby, shadowOf(view).getLastLoadedUrl());
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://other.example/news.html", browser.getDataString());
		// A URL on the lobby's host is loaded in the web view itself, so it becomes the last
		// loaded URL.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://game.sdkhost.example/pages/game.html?gameId=2001");
		assertEquals("https://game.sdkhost.example/pages/game.html?gameId=2001", shadowOf(view).getLastLoadedUrl());
	}
}
