/*
 * Tests PrisatraGameSdk initialisation against the local backend: init and verify replies reach
 * the host callback as code-and-message strings, the verified token and client id go to Store, and
 * a wrong secret or a failing verify path leaves the stored token at default. It also checks that
 * a reward video loads when the app label is plain text and the host gives no app name, and that
 * reports which failed to send are kept in Store and resent when the game view opens.
 */
package com.prisatra.sdk.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norlaro.android.weather.run.Screens;
import com.prisatra.sdk.gamesdk.page.MyGameActivity;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import standin.GameBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrisatraGameSdkTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each init callback message as code, a space and the message text, in arrival order.
	 */
	final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() {
		StandInServer.start();
		GameBackend.clearReceived();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
	}

	/** The host's part: its client, its secret and its TT ad slots (all known to the stand-ins). */
	static GameAdInfo host(String clientId, String secret) {
		GameAdInfo info = new GameAdInfo();
		info.setClientId(clientId);
		info.setClientSecret(secret);
		info.setHost("host.example");
		AdInfo tt = new AdInfo();
		tt.setAdvertiserId(1);
		tt.setAppId("5001121");
		tt.setAppName("红包天气");
		tt.setRewardVideoVerticalId("945000001");
		List<AdInfo> list = new ArrayList<AdInfo>();
		list.add(tt);
		info.setAdInfoList(list);
		return info;
	}

	void init(String clientId, String secret, int replies) {
		start(host(clientId, secret));
		hear(replies);
	}

	void start(GameAdInfo info) {
		// Replies arrive on the callback asynchronously, so callers follow start with hear.
		PrisatraGameSdk.getInstance().jzInitGame(app, info, new IJzInitGameSdkCallback() {
			public void jzInitGameSdkCallback(JzMessage message) {
				heard.add(message.getCode() + " " + message.getMsg());
			}
		}, true);
	}

	void hear(final int replies) {
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return heard.size() >= replies;
			}
		}, 10000);
	}

	@Test
	public void initAndVerifyReachTheHost() {
		init("jz-demo", "jz-demo-secret", 2);
		assertEquals("[0 INIT SUCCESS, 0 VERIFY OK]", heard.toString());
		assertEquals(Constants.TOKEN, Store.getToken(app));
		assertEquals(32, Store.getToken(app).length());
		assertEquals("jz-demo", Store.getClientID(app));
	}

	@Test
	public void unknownClientFails() {
		// Waits for one reply only, since a wrong secret gives the error without any INIT SUCCESS
		// before it.
		init("jz-demo", "wrong-secret", 1);
		assertEquals("[99 VERIFY ERROR]", heard.toString());
		assertEquals("default", Store.getToken(app));
		assertFalse(Constants.TOKEN != null && Constants.TOKEN.equals(Store.getToken(app)));
	}

	@Test
	public void aVerificationTheBackendRefusesReachesTheHost() {
		String base = Constants.BASE_URL;
		start(host("jz-demo", "jz-demo-secret"));
		// /init went out; /verifygame goes to an API path the backend does not serve.
		Constants.BASE_URL = "https://game.sdkhost.example/v1/Api";
		// The finally restores BASE_URL so a failed wait cannot leave the broken base in place for
		// later tests.
		try {
			hear(2);
		} finally {
			Constants.BASE_URL = base;
		}
		assertEquals("[0 INIT SUCCESS, 99 VERIFY ERROR]", heard.toString());
		assertEquals("default", Store.getToken(app));
	}

	@Test
	public void theAdSdkStartsWhenTheAppLabelIsPlainText() {
		// The ad SDK is initialised directly, then the label loses its resource id so the
		// application label comes from nonLocalizedLabel; with the ad info's app name nulled, that
		// label is the only name left.
		TTAdSdk.init(app, new TTAdConfig.Builder().build());
		ApplicationInfo label = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
		label.labelRes = 0;
		label.nonLocalizedLabel = "红包天气";
		GameAdInfo info = host("jz-demo", "jz-demo-secret");
		info.getAdInfoList().get(0).setAppName(null);
		start(info);
		hear(2);
		PrisatraGameSdk.getInstance().jzShowGameView();
		final List<String> loaded = new ArrayList<String>();
		// Loads slot 945000001 straight through TTAdSdk once the game view has been shown; the
		// listener records either the error message or loaded.
		TTAdSdk.getAdManager().createAdNative(app).loadRewardVideoAd(new AdSlot.Builder().setCodeId("945000001").build(),
				new TTAdNative.RewardVideoAdListener() {
					public void onError(int code, String message) {
						loaded.add(message);
					}

					public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
						loaded.add("loaded");
					}

					public void onRewardVideoCached() {
					}
				});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[loaded]", loaded.toString());
	}

	/**
	 * Idles, for up to 10 seconds, until the stored ad status text contains part.
	 */
	void awaitStatus(final String part) {
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Store.getAdStatus(app).contains(part);
			}
		}, 10000);
	}

	@Test
	public void failedReportsAreKeptAndResentBeforeTheGamePageOpens() throws Exception {
		init("jz-demo", "jz-demo-secret", 2);
		HashMap<String, String> report = new HashMap<String, String>();
		report.put("appId", "jz-demo");
		report.put("openAdStatus", "133");
		String base = Constants.BASE_URL;
		// With the base on an unserved path each report fails and is appended to Store's ad status
		// as one JSON object, so splitting on },{ counts 1 and then 2.
		Constants.BASE_URL = "https://game.sdkhost.example/v1/Api";
		try {
			Utils.sendStutes(app, "/adplaystatus", report);
			awaitStatus("{\"appId\":\"jz-demo\",\"openAdStatus\":\"133\"}");
			assertEquals(1, Store.getAdStatus(app).split("\\},\\{").length);
			// The space in adfrom is kept form-encoded, as close+game, but the resend below
			// carries it decoded.
			report.put("adfrom", "close game");
			Utils.sendStutes(app, "/clickad", report);
			awaitStatus("\"close+game\"");
			assertEquals(2, Store.getAdStatus(app).split("\\},\\{").length);
		} finally {
			Constants.BASE_URL = base;
		}
		// Opening the game view resends the kept reports, after which the stored status reads
		// default, and starts MyGameActivity on this client's lobby URL.
		PrisatraGameSdk.getInstance().jzShowGameView();
		awaitStatus("default");
		List<JSONObject> resent = GameBackend.received("/adplaystatus");
		// Both resends arrive on /adplaystatus, the one first sent to /clickad included.
		assertEquals(2, resent.size());
		assertEquals("close game", resent.get(1).getString("adfrom"));
		Intent game = shadowOf(app).getNextStartedActivity();
		assertEquals(MyGameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("https://game.sdkhost.example/pages/lobby.html?clientId=jz-demo", game.getStringExtra("url"));
		assertEquals("游戏中心", game.getStringExtra("webHeadTitle"));
	}
}
