/*
 * Checks HuDongActivity when its hudongUrl extra is a plain URL and when it is JSON holding a
 * percent-encoded adUrl: both load the same page. With type 1, pausing leaves an open
 * GameCenterActivity running and destroying the screen destroys its web view; with no type,
 * pausing finishes that game activity.
 */
package com.prisatra.sdk.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.prisatra.sdk.gamesdk.webview.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HuDongActivityTest {
	static final String PAGE = "https://game.sdkhost.example/pages/hudong.html";

	static ActivityController<HuDongActivity> open(String hudongUrl, String type) {
		// Every intent names GameCenterActivity in the activity extra; type may be null, and the
		// extra is then put with a null value.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuDongActivity.class)
				.putExtra("hudongUrl", hudongUrl).putExtra("type", type).putExtra("activity", "GameCenterActivity");
		return Robolectric.buildActivity(HuDongActivity.class, intent).setup();
	}

	static String loaded(HuDongActivity activity) {
		return shadowOf((WebView) ((X5WebView) activity.findViewById(R.id.hutongbao_webView)).getView()).getLastLoadedUrl();
	}

	@Test
	public void loadsAUrlOrTheAdUrlOfJsonAndFinishesTheGameItWasOpenedFrom() {
		// Built first so that pausing the HuDong screen has a live game activity to finish or
		// leave alone.
		GameCenterActivity game = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
		ActivityController<HuDongActivity> fromPage = open(PAGE, "1");
		assertEquals(PAGE, loaded(fromPage.get()));
		fromPage.pause();
		assertFalse(game.isFinishing());
		// Closing the screen destroys its web view.
		fromPage.stop().destroy();
		assertTrue(shadowOf((WebView) ((X5WebView) fromPage.get().findViewById(R.id.hutongbao_webView)).getView()).wasDestroyCalled());

		ActivityController<HuDongActivity> fromGame = open("{\"adUrl\":\"https%3A%2F%2Fgame.sdkhost.example%2Fpages%2Fhudong.html\"}", null);
		assertEquals(PAGE, loaded(fromGame.get()));
		fromGame.pause();
		assertTrue(game.isFinishing());
	}
}
