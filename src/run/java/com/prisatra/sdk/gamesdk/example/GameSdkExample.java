package com.prisatra.sdk.gamesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.norlaro.android.weather.run.Screens;
import com.prisatra.sdk.gamesdk.GameCenterActivity;
import com.prisatra.sdk.gamesdk.R;
import com.prisatra.sdk.gamesdk.webview.JzGameWebViewBar;
import com.prisatra.sdk.gamesdk.webview.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The game SDK's example (README): a host activity sets the SDK up against the stand-in game backend and shows the
 * lobby; the lobby page's calls (Robolectric's web view runs no scripts) are made on its bridge as the page would
 * make them, the game screen the lobby opens is started, and there the game page's calls open it, play a reward
 * video and the back key leaves it. It prints what it got.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkExample {

	@Test
	public void run() throws Exception {
		StandInServer.start();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				"9774d56d682e549c");
		final ExampleHostActivity host = Robolectric.buildActivity(ExampleHostActivity.class).setup().get();
		final ShadowWebView lobby = shadowOf((WebView) ((X5WebView) host.lobby.findViewById(R.id.jz_game_webView)).getView());
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return lobby.getLastLoadedUrl() != null;
			}
		}, 10000);
		System.out.println("host heard: " + host.heard);
		System.out.println("lobby page: " + lobby.getLastLoadedUrl());

		JzGameWebViewBar.JavascriptInterface page = (JzGameWebViewBar.JavascriptInterface) lobby
				.getJavascriptInterface("AndroidWebView");
		page.closeLoadingView();
		System.out.println("lobby jzGetUuid: " + page.jzGetUuid());
		// What the lobby page's first game button sends.
		page.jzShowGameView("{\"gameId\":\"2001\",\"gameUrl\":\"https%3A%2F%2Fgame.sdkhost.example%2Fpages%2Fgame.html%3FgameId%3D2001\","
				+ "\"gameIcon\":\"https://game.sdkhost.example/pages/icon.png?gameId=2001\"}");
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(host).getNextStartedActivity();
		System.out.println("lobby opened: " + started.getComponent().getShortClassName() + " game_url="
				+ started.getStringExtra("game_url") + " gameId=" + started.getStringExtra("gameId"));
		GameCenterActivity game = Robolectric.buildActivity(GameCenterActivity.class, started).setup().get();
		ShadowWebView gamePage = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) game.findViewById(R.id.game_webView)).getView());
		System.out.println("game page: " + gamePage.getLastLoadedUrl());

		GameCenterActivity.JavascriptInterface gameBridge = (GameCenterActivity.JavascriptInterface) gamePage
				.getJavascriptInterface("AndroidWebView");
		// What the game page sends once it has loaded, then its reward button's call.
		gameBridge.openGameCallback("{\"gameId\":2001,\"gameName\":\"水果消消乐\",\"isPortrait\":true}");
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("game bar shown: " + (game.findViewById(R.id.linear_btn).getVisibility() == View.VISIBLE ? "portrait" : "landscape"));
		System.out.println("game page got: " + gamePage.getLastEvaluatedJavascript());
		Thread.sleep(1600);
		gameBridge.openAd("{\"adType\":\"3\"}");
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("game page got: " + gamePage.getLastLoadedUrl());
		Thread.sleep(1100);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		System.out.println("back pressed: game closed " + game.isFinishing());
	}
}
