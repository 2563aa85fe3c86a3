/*
 * Exercises JzGameWebViewBar, a view placed in a plain Activity, together with PrisatraGameSdk,
 * against the backend that StandInServer starts. Before each test, setUp clears the recorded
 * requests, fixes the ANDROID_ID and sets a fresh bar, bound to the host, as the host's content
 * view. One test initialises the SDK and waits for "VERIFY OK", then shows the lobby and drives
 * its bridge. Through that bridge it opens MyGameActivity, closes the loading view, reads account
 * data and routes links. The other makes /init fail and retries from the error image.
 */
package com.prisatra.sdk.gamesdk.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.norlaro.android.weather.run.Screens;
import com.prisatra.sdk.gamesdk.GameAdInfo;
import com.prisatra.sdk.gamesdk.GameCenterActivity;
import com.prisatra.sdk.gamesdk.IJzInitGameSdkCallback;
import com.prisatra.sdk.gamesdk.JzMessage;
import com.prisatra.sdk.gamesdk.PrisatraGameSdk;
import com.prisatra.sdk.gamesdk.R;
import com.prisatra.sdk.gamesdk.Store;
import com.prisatra.sdk.gamesdk.page.MyGameActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import standin.GameBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class JzGameWebViewBarTest {
	Activity host;
	JzGameWebViewBar bar;
	/**
	 * Counts "VERIFY OK" messages from the init callback; the first test idles until it reaches 1.
	 */
	int verified;

	@Before
	public void setUp() {
		StandInServer.start();
		GameBackend.clearReceived();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		bar = new JzGameWebViewBar(host);
		// Binds the bar to the host so activities it starts show up in
		// shadowOf(host).getNextStartedActivity().
		bar.setActivity(host);
		host.setContentView(bar);
	}

	static GameAdInfo client(String clientId, String secret) {
		GameAdInfo info = new GameAdInfo();
		info.setClientId(clientId);
		info.setClientSecret(secret);
		info.setHost("host.example");
		return info;
	}

	/**
	 * Looks the web view up again on each call and returns its shadow, which holds the last loaded
	 * URL and the bridge.
	 */
	ShadowWebView page() {
		return shadowOf((WebView) ((X5WebView) bar.findViewById(R.id.jz_game_webView)).getView());
	}

	/**
	 * Idles until at least count requests are recorded at path, for at most 10000 ms; using >=
	 * means extra requests do not stall the wait.
	 */
	static void awaitReceived(final String path, final int count) {
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return GameBackend.received(path).size() >= count;
			}
		}, 10000);
	}

	@Test
	public void lobbyReportsLoadingAndLoadedAndItsBridgeOpensAGame() throws Exception {
		PrisatraGameSdk.getInstance().jzInitGame(host, client("jz-demo", "jz-demo-secret"), new IJzInitGameSdkCallback() {
			public void jzInitGameSdkCallback(JzMessage message) {
				verified += "VERIFY OK".equals(message.getMsg()) ? 1 : 0;
			}
		}, false);
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return verified == 1;
			}
		}, 10000);
		// The lobby is shown only after verification, so it loads with the verified client id.
		PrisatraGameSdk.getInstance().showWebGame(bar);
		// Runs the work the show call posted to the main looper before the loaded URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://game.sdkhost.example/pages/lobby.html?clientId=jz-demo", page().getLastLoadedUrl());
		awaitReceived("/gamecenterloading", 1);
		assertEquals("jz-demo", GameBackend.received("/gamecenterloading").get(0).getString("appId"));

		JzGameWebViewBar.JavascriptInterface lobby = (JzGameWebViewBar.JavascriptInterface) page()
				.getJavascriptInterface("AndroidWebView");
		// The payload carries a title and a url; the call must start MyGameActivity from the host.
		lobby.openMygameView("{\"title\":\"我的游戏\",\"url\":\"https://game.sdkhost.example/pages/mine.html\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MyGameActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// Opening my games leaves the lobby loading until the page closes the loading view.
		assertEquals(View.VISIBLE, bar.findViewById(R.id.jz_game_loading_viewg).getVisibility());
		lobby.closeLoadingView();
		// A second close must not report again: /gamecenterloaded is asserted at exactly 1 at the
		// end.
		lobby.closeLoadingView();
		awaitReceived("/gamecenterloaded", 1);
		assertEquals(View.VISIBLE, bar.findViewById(R.id.jz_game_webView).getVisibility());
		assertEquals(View.GONE, bar.findViewById(R.id.jz_game_loading_viewg).getVisibility());

		JSONObject uuid = new JSONObject(lobby.jzGetUuid());
		assertEquals("jz-demo", uuid.getString("appid"));
		// jzGetUuid returns the client id as appid and the token that init stored.
		assertEquals(Store.getToken(host), uuid.getString("token"));
		// initAccount reports the ANDROID_ID set in setUp as accountId.
		assertEquals("a1b2c3d4e5f60718", new JSONObject(lobby.initAccount()).getString("accountId"));
		WebView view = (WebView) ((X5WebView) bar.findViewById(R.id.jz_game_webView)).getView();
		page().getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/news.html");
		assertEquals("https://game.sdkhost.example/pages/lobby.html?clientId=jz-demo", page().getLastLoadedUrl());
		assertEquals("https://other.example/news.html", shadowOf(host).getNextStartedActivity().getDataString());

		// gameUrl is URL-encoded in the payload and reaches GameCenterActivity as "game_url" still
		// encoded; gameId and gameIcon pass through unchanged.
		lobby.jzShowGameView("{\"gameUrl\":\"https%3A%2F%2Fgame.sdkhost.example%2Fpages%2Fgame.html%3FgameId%3D2001\","
				+ "\"gameIcon\":\"https://game.sdkhost.example/pages/icon.png?gameId=2001\",\"gameId\":\"2001\"}");
		shadowOf(Looper.getMainLooper()).idle();
		Intent game = shadowOf(host).getNextStartedActivity();
		assertEquals(GameCenterActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("2001", game.getStringExtra("gameId"));
		assertEquals("https://game.sdkhost.example/pages/icon.png?gameId=2001", game.getStringExtra("gameIcon"));
		assertEquals("https%3A%2F%2Fgame.sdkhost.example%2Fpages%2Fgame.html%3FgameId%3D2001", game.getStringExtra("game_url"));
		assertEquals(1, GameBackend.received("/gamecenterloaded").size());
	}

	@Test
	public void failedInitShowsTheErrorImageWhoseTapRetries() {
		GameAdInfo info = client("jz-demo", "wrong-secret");
		// The wrong secret makes /init fail, which must show the error page and hide the loading
		// view.
		bar.jzShowGameView(info, null);
		awaitReceived("/init", 1);
		final View error = bar.findViewById(R.id.jz_game_error_page);
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return error.getVisibility() == View.VISIBLE;
			}
		}, 10000);
		assertEquals(View.GONE, bar.findViewById(R.id.jz_game_loading_viewg).getVisibility());

		// The same GameAdInfo object is changed in place, so the retry sends the corrected secret.
		info.setClientSecret("jz-demo-secret");
		error.performClick();
		// Tapping the error page shows the loading view at once, before any reply comes back.
		assertEquals(View.VISIBLE, bar.findViewById(R.id.jz_game_loading_viewg).getVisibility());
		awaitReceived("/verifygame", 1);
		// Two /init requests: the failed one and the retry, which then goes on to verify and load
		// the lobby.
		assertEquals(2, GameBackend.received("/init").size());
		assertEquals("https://game.sdkhost.example/pages/lobby.html?clientId=jz-demo", page().getLastLoadedUrl());
	}
}
