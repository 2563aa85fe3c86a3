/*
 * Drives GameCenterActivity end to end against the local backend started by StandInServer. play
 * initialises the SDK with one ad provider, waits for VERIFY OK, opens the lobby, launches game
 * 2001 and takes the page's shadow web view and its AndroidWebView bridge. Tests then call the
 * bridge as the game page would and check what the activity loads into the page, which SDK
 * listener methods fired and which reports GameBackend received. The SDK's ad and back throttles
 * are waited out with real sleeps, and report checks go through reported, which idles Robolectric
 * until enough matching posts arrive.
 */
package com.prisatra.sdk.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norlaro.android.weather.run.Screens;
import com.prisatra.sdk.gamesdk.callback.JzTTFullVideoAdListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTInterAdListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTRewardVideoAdListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTSplashListenerCallBack;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.GameBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameCenterActivityTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each list gets, in call order, the method names invoked on one SDK listener proxy, so tests
	 * can assert on the tail of a sequence.
	 */
	final List<String> reward = new ArrayList<String>();
	final List<String> full = new ArrayList<String>();
	final List<String> splash = new ArrayList<String>();
	final List<String> inter = new ArrayList<String>();
	/**
	 * Counts VERIFY OK messages from the init callback; play resets it and waits for exactly one.
	 */
	int verified;
	GameCenterActivity game;
	ShadowWebView page;
	GameCenterActivity.JavascriptInterface bridge;

	@Before
	public void setUp() {
		StandInServer.start();
		// Clearing the received posts makes the counts that reported waits for start from zero in
		// each test.
		GameBackend.clearReceived();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		PrisatraGameSdk sdk = PrisatraGameSdk.getInstance();
		sdk.setJzTTRewardVideoAdListenerCallBack(recorder(JzTTRewardVideoAdListenerCallBack.class, reward));
		sdk.setJzTTFullVideoAdListenerCallBack(recorder(JzTTFullVideoAdListenerCallBack.class, full));
		sdk.setJzTTSplashListenerCallBack(recorder(JzTTSplashListenerCallBack.class, splash));
		sdk.setJzTTInterAdListenerCallBack(recorder(JzTTInterAdListenerCallBack.class, inter));
	}

	/**
	 * Builds a dynamic proxy for a listener interface that appends the name of each called method
	 * to the list and returns null, so it fits only methods returning void or an object; a
	 * primitive return would fail when null is unboxed.
	 */
	static <T> T recorder(Class<T> type, final List<String> into) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				into.add(method.getName());
				return null;
			}
		}));
	}

	/** The host sets up (its full-screen landscape slot is one the TT stand-in lacks), then the lobby opens game 2001. */
	void play(String clientId, String rewardSlot) {
		play(clientId, rewardSlot, rewardSlot);
	}

	/**
	 * The two-argument overload passes one slot for both orientations; this one lets a test give a
	 * separate landscape reward slot.
	 */
	void play(String clientId, String rewardSlot, String landscapeRewardSlot) {
		AdInfo tt = new AdInfo();
		tt.setAdvertiserId(1);
		tt.setAppId("5001121");
		tt.setRewardVideoVerticalId(rewardSlot);
		tt.setRewardVideoHorizontalId(landscapeRewardSlot);
		tt.setFullVideoVerticalId("945000003");
		tt.setFullVideoHorizontalId("945000098");
		tt.setNativebannerId("945000005");
		tt.setInterId("945000006");
		tt.setLoadingNativeId("887000001");
		List<AdInfo> ads = new ArrayList<AdInfo>();
		ads.add(tt);
		GameAdInfo info = new GameAdInfo();
		info.setClientId(clientId);
		info.setClientSecret(clientId + "-secret");
		info.setHost("host.example");
		info.setAdInfoList(ads);
		// Reset before init so that a VERIFY OK left from an earlier play call in the same test
		// cannot satisfy the wait below.
		verified = 0;
		// The callback counts only messages whose text is exactly VERIFY OK, and the wait below
		// needs the count to be exactly one.
		PrisatraGameSdk.getInstance().jzInitGame(app, info, new IJzInitGameSdkCallback() {
			public void jzInitGameSdkCallback(JzMessage message) {
				verified += message.getMsg().equals("VERIFY OK") ? 1 : 0;
			}
		}, false);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return verified == 1;
			}
		});
		PrisatraGameSdk.getInstance().jzShowGameView();
		// game_url goes in percent-encoded; the first test expects the page to load it decoded.
		Intent intent = new Intent(app, GameCenterActivity.class).putExtra("gameId", "2001")
				.putExtra("game_url", "https%3A%2F%2Fgame.sdkhost.example%2Fpages%2Fgame.html%3FgameId%3D2001")
				.putExtra("gameIcon", "https://game.sdkhost.example/pages/icon.png?gameId=2001");
		game = Robolectric.buildActivity(GameCenterActivity.class, intent).setup().get();
		// The game view's getView returns the platform WebView, which is what Robolectric shadows
		// and what records loads and script calls.
		page = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) game.findViewById(R.id.game_webView)).getView());
		// Tests call this bridge's methods directly in place of script running in the page.
		bridge = (GameCenterActivity.JavascriptInterface) page.getJavascriptInterface("AndroidWebView");
		final ImageView icon = (ImageView) game.findViewById(R.id.game_loading);
		// Setup counts as done only once the loading icon view holds a drawable.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return icon.getDrawable() != null;
			}
		});
	}

	/**
	 * Every wait in this class shares a 10 second limit through Screens.idleUntil.
	 */
	static void idleUntil(Callable<Boolean> condition) {
		Screens.idleUntil(condition, 10000);
	}

	/**
	 * Idles until GameBackend holds at least count posts to path whose openAdStatus equals status,
	 * or any posts when status is null, and returns them in arrival order. The list is rebuilt on
	 * each poll, so it holds every match so far: reported("/adplaystatus", "143", 1) returns all
	 * such posts, not only the first.
	 */
	static List<JSONObject> reported(final String path, final String status, final int count) {
		final List<JSONObject> found = new ArrayList<JSONObject>();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				found.clear();
				for (JSONObject report : GameBackend.received(path)) {
					if (status == null || status.equals(report.optString("openAdStatus"))) {
						found.add(report);
					}
				}
				return found.size() >= count;
			}
		});
		return found;
	}

	/** The SDK takes one ad request per 1.5 s. */
	static void waitOutThrottle() throws InterruptedException {
		Thread.sleep(1600);
	}

	/** The SDK takes one back request per second. */
	static void waitOutBackThrottle() throws InterruptedException {
		Thread.sleep(1100);
	}

	/** Lets the /closegameadinfo reply land in the Store before the next client sets up. */
	static void settled(int closeRequests) throws InterruptedException {
		// Received posts pile up across play calls within one test, so the three calls in the back
		// test pass 1, 2 and 3.
		reported("/closegameadinfo", null, closeRequests);
		Thread.sleep(300);
	}

	static void touch(View view, int action) {
		// One event at time zero and position zero; a DOWN followed by an UP stands for a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	@Test
	public void openGameCallbackShowsTheBarOfItsOrientationAndHandsOverWhatTheAdsDid() {
		play("jz-demo", "945000001");
		// The percent-encoded game_url has been decoded before loading.
		assertEquals("https://game.sdkhost.example/pages/game.html?gameId=2001", page.getLastLoadedUrl());
		// A link off the SDK's host opens in the browser, away from the bridge.
		page.getWebViewClient().shouldOverrideUrlLoading(
				(WebView) ((com.tencent.smtt.sdk.WebView) game.findViewById(R.id.game_webView)).getView(), "https://other.example/a.html");
		assertEquals("https://other.example/a.html", shadowOf(game).getNextStartedActivity().getDataString());
		// The off-host link started another activity with that URL, and the page still shows the
		// game.
		assertEquals("https://game.sdkhost.example/pages/game.html?gameId=2001", page.getLastLoadedUrl());
		// isPortrait false selects the landscape button bar, so the portrait bar stays gone.
		bridge.openGameCallback("{\"gameId\":2001,\"isPortrait\":false}");
		shadowOf(Looper.getMainLooper()).idle();
		View bar = game.findViewById(R.id.linear_btn_hori);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.linear_btn).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.loading_viewg).getVisibility());
		// Opening the game evaluates jsLoadAdCallback with status 142 in the page and posts status
		// 143 for game 2001 to /adplaystatus.
		assertEquals("javascript:jsLoadAdCallback({\"status\":\"142\",\"version\":\"v2\"})", page.getLastEvaluatedJavascript());
		assertEquals("2001", reported("/adplaystatus", "143", 1).get(0).optString("gameId"));

		View refresh = game.findViewById(R.id.button_refresh_hori);
		// Pressing refresh swaps the bar's background to the pressed image; releasing restores it
		// and reloads the page exactly once.
		touch(refresh, MotionEvent.ACTION_DOWN);
		assertEquals(R.mipmap.button_refresh_hori, shadowOf(bar.getBackground()).getCreatedFromResId());
		touch(refresh, MotionEvent.ACTION_UP);
		assertEquals(R.mipmap.button_bg_hori, shadowOf(bar.getBackground()).getCreatedFromResId());
		assertEquals(1, page.getReloadInvocations());
	}

	@Test
	public void eachAdTypePlaysThroughTheWaterfallToThePageTheHostAndTheReports() throws Exception {
		play("jz-demo", "945000001");
		bridge.openGameCallback("{\"gameId\":2001,\"isPortrait\":true}");
		// The first openAd comes after a throttle wait, and the second follows it at once, inside
		// the 1.5 s window.
		waitOutThrottle();
		bridge.openAd("{\"adType\":\"3\"}");
		bridge.openAd("{\"adType\":\"3\"}");
		// The reward play finishes asynchronously, so the page and listener are checked only after
		// its first 130 report arrives.
		reported("/adplaystatus", "130", 1);
		assertEquals("javascript:jsOpenAdCallback({\"status\":\"200\",\"version\":\"v2\"})", page.getLastLoadedUrl());
		assertEquals("[onAdShow, onVideoComplete, onRewardVerify, onAdClose]", reward.subList(reward.size() - 4, reward.size()).toString());

		// Each pair is the adType the page sends and the openAdStatus its report carries, for
		// example adType 5 with 150; every request is preceded by a throttle wait.
		String[][] plays = {{"5", "150"}, {"1", "110"}, {"7", "170"}, {"2", "120"}};
		for (String[] play : plays) {
			waitOutThrottle();
			bridge.openAd("{\"adType\":\"" + play[0] + "\"}");
			assertEquals(play[0], reported("/adplaystatus", play[1], 1).get(0).getString("adType"));
		}
		assertEquals("[onAdShow, onVideoComplete, onAdClose]", full.subList(full.size() - 3, full.size()).toString());
		assertEquals(1, ((ViewGroup) game.findViewById(R.id.bannerLayout)).getChildCount());
		assertEquals("[onTTSplashSplashAdLoad]", splash.toString());
		// The splash load started a FullScreenAdActivity from the application; building it from
		// that intent and idling runs the inter listener's show and time-over calls, after which
		// it is finishing.
		Intent splashScreen = shadowOf(app).getNextStartedActivity();
		FullScreenAdActivity shown = Robolectric.buildActivity(FullScreenAdActivity.class, splashScreen).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[onTTInterAdShow, onTTInterAdTimeOver]", inter.toString());
		assertTrue(shown.isFinishing());
		List<JSONObject> picks = reported("/clickad", null, 5);
		assertEquals(5, picks.size());
		assertEquals("1", picks.get(0).getString("advertiserId"));
	}

	@Test
	public void aFailingSlotReportsItsStatusAndTheWaterfallMovesOnToTheEnd() throws Exception {
		// 945000099 is the failing reward slot here, used for both orientations.
		play("jz-demo", "945000099");
		bridge.openGameCallback("{\"gameId\":2001,\"isPortrait\":true}");
		shadowOf(Looper.getMainLooper()).idle();
		waitOutThrottle();
		bridge.openAd("{\"adType\":\"3\"}");
		// Up to the page hearing there is no ad: the failed load has queued the next pick, which waits out the throttle.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		String noAd = "javascript:jsOpenAdCallback({\"status\":\"131\",\"version\":\"v2\"})";
		// Runs main-looper tasks one at a time, at most 20, and stops as soon as the page has been
		// told status 131, before the queued next pick runs.
		for (int i = 0; i < 20 && !noAd.equals(page.getLastLoadedUrl()); i++) {
			looper.runOneTask();
		}
		// Sleeping past the throttle and then idling lets the queued pick run to its end.
		waitOutThrottle();
		looper.idle();
		// The two preloads' failures (reported once the game opened), then one per pick.
		assertEquals(4, reported("/adplaystatus", "133", 4).size());
		assertEquals(2, reported("/clickad", null, 2).size());
		// Once the last pick has failed, the activity hands adType 3 back to the page through
		// jsOpenHdAd.
		assertEquals("javascript:jsOpenHdAd({\"adType\":\"3\",\"version\":\"v2\"})", page.getLastLoadedUrl());
		assertTrue(reward.contains("onRewardVideoError"));
	}

	@Test
	public void aRewardVideoOfTheOtherOrientationIsNeverShown() throws Exception {
		// The portrait slot works and the landscape one fails; with the game in landscape, adType
		// 4 must not use the working portrait slot.
		play("jz-demo", "945000001", "945000099");
		bridge.openGameCallback("{\"gameId\":2001,\"isPortrait\":false}");
		waitOutThrottle();
		bridge.openAd("{\"adType\":\"4\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(reward.contains("onAdShow"));
		assertEquals("javascript:jsOpenHdAd({\"adType\":\"4\",\"version\":\"v2\"})", page.getLastLoadedUrl());
	}

	@Test
	public void backLeavesAsTheCloseGameSourceSays() throws Exception {
		play("jz-demo", "945000001");
		// A back throttle wait comes before every press, including the first after play.
		waitOutBackThrottle();
		// Client jz-demo: back finishes the game and posts /exitgame with the stored token and the
		// game id.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		assertEquals(Store.getToken(app), reported("/exitgame", null, 1).get(0).getString("token"));
		assertEquals("2001", GameBackend.received("/exitgame").get(0).getString("gameId"));
		settled(1);

		// Client jz-hudong: the first back opens HuDongActivity on the hudong page and keeps the
		// game; once adSource 1 is written to the close-game store, the next back finishes.
		play("jz-hudong", "945000001");
		waitOutBackThrottle();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent hudong = shadowOf(game).getNextStartedActivity();
		assertEquals("https://game.sdkhost.example/pages/hudong.html", hudong.getStringExtra("hudongUrl"));
		assertEquals("GameCenterActivity", hudong.getStringExtra("activity"));
		assertFalse(game.isFinishing());
		settled(2);
		Store.saveAdInfos(app, "{\"adSource\":1}");
		waitOutBackThrottle();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		settled(3);

		// Client jz-closead: back plays a close-game ad reported with status 150 and keeps the
		// game open; with the store emptied, back finishes, and the close reply that follows
		// refills the store with an adType 5 entry.
		play("jz-closead", "945000001");
		waitOutBackThrottle();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("closegame", reported("/adplaystatus", "150", 1).get(0).getString("adfrom"));
		assertFalse(game.isFinishing());
		Store.saveAdInfos(app, "");
		waitOutBackThrottle();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Store.getAdInfos(app).contains("\"adType\":5");
			}
		});
	}
}
