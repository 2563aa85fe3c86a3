/*
 * Drives UpsZhuanFragment inside a bare FragmentActivity under Robolectric and checks what it
 * binds, stores and opens. Every test except the adapter one goes through show(), which builds the
 * host, passes the fragment its ups_main_type and home_json arguments, commits it synchronously
 * and drains the main looper, so view is ready before any assertion. Tests that pass home_json
 * give it the start-up reply built by reply(). Tests that pass null make the fragment request the
 * home, and device() first seeds the ups_device_id preference that decides which reply comes back.
 * Asynchronous results are awaited with Screens.idleUntil polls bounded at 10000, through
 * waitForText or toast checks.
 */
package com.norlaro.android.weather.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldarix.upsdk.adapter.MenuAdapter;
import com.daldarix.upsdk.entity.MenuItem;
import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.UpsBrowserActivity;
import com.norlaro.android.weather.activity.UpsZhuanTaskActivity;
import com.norlaro.android.weather.net.ImageLoaderProvider;
import com.norlaro.android.weather.run.Screens;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** The reward home in a FragmentActivity, with MainActivity's arguments (ups_main_type, home_json). */
@RunWith(RobolectricTestRunner.class)
public class UpsZhuanFragmentTest {

	/**
	 * Kept so tests can read the intents the activity started and drive its pause and resume; each
	 * show() call replaces it.
	 */
	private ActivityController<FragmentActivity> host;
	private View view;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// Each test is a fresh start of the app: resumes are counted, and images loaded, per process.
		Field resumes = UpsZhuanFragment.class.getDeclaredField("resumeCount");
		// Both fields are private statics, so reflection with setAccessible is needed, and null is
		// passed as the target because they belong to no instance.
		resumes.setAccessible(true);
		// Reset to 0 so the next resume counts as the first of the process, which is what decides
		// between taking the start-up data and reloading the home (see
		// anErrorReplyShowsItsMessage).
		resumes.setInt(null, 0);
		Field images = ImageLoaderProvider.class.getDeclaredField("instance");
		images.setAccessible(true);
		// Cleared so a loader left by an earlier test, with whatever it already holds, is not
		// reused in the banner image check.
		images.set(null, null);
	}

	/**
	 * mainType goes in as ups_main_type and homeJson, which may be null, as home_json. commitNow
	 * adds the fragment into the activity's content view at once, and idling the main looper runs
	 * posted work, so view is non-null on return. A second call within one test builds a fresh
	 * host and fragment.
	 */
	private void show(String homeJson, int mainType) {
		host = Robolectric.buildActivity(FragmentActivity.class).setup();
		UpsZhuanFragment fragment = new UpsZhuanFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("ups_main_type", mainType);
		arguments.putString("home_json", homeJson);
		fragment.setArguments(arguments);
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		view = fragment.getView();
	}

	/**
	 * Seeds the device id the home request is answered for: device-10001 gives account U10001,
	 * device-10003 gives U10003, and an empty id gives the unidentified-user toast.
	 */
	private static void device(String id) {
		PrefsStore.putString(RuntimeEnvironment.getApplication(), "ups_device_id", id, -1L);
	}

	private String text(int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Re-reads the TextView on every poll, bounded by 10000, and returns once it reads exactly
	 * expected, which marks the fetched reply as bound.
	 */
	private void waitForText(final int id, final String expected) {
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return expected.equals(text(id));
			}
		}, 10000);
	}

	/** A home reply as the backend gives it, with the popup choice given. */
	private static String reply(String act, String activity) throws Exception {
		// Builds a code 0 reply carrying a session cookie, two menus (a kind 0 mall page with cdn
		// 1 and a relative url, and a kind 1 task entry with an empty url), one banner, and a user
		// whose tid T-OLD sets start-up data apart from a reloaded home. act and activity choose
		// the popup, as traced in thePopupIsTheActPageElseTheActivityPage.
		JSONArray menus = new JSONArray()
				.put(new JSONObject().put("title", "积分商城").put("kind", 0).put("cdn", 1).put("url", "/mall/index"))
				.put(new JSONObject().put("title", "赚钱任务").put("kind", 1).put("cdn", 0).put("url", ""));
		JSONArray banners = new JSONArray().put(new JSONObject().put("image", "http://cdn.service.example/img/banner_a.png")
				.put("title", "新手福利").put("url", "http://www.service.example/activity/newbie"));
		JSONObject user = new JSONObject().put("id", "7").put("tid", "T-OLD").put("points", "1.00")
				.put("today_earn", "0.10").put("total_points", 2.0).put("binded", 0);
		return new JSONObject().put("code", 0).put("Cookie", "ups_session=old").put("data", new JSONObject()
				.put("act", act).put("activity", activity).put("status", 1).put("uid", "7").put("fill", 0)
				.put("menus", menus).put("banners", banners).put("user", user)).toString();
	}

	@Test
	public void homeDataFromTheBackendIsBound() {
		device("device-10001");
		// A finished task's notification (ups_main_type 3001) opens the home without start-up data: it requests.
		show(null, 3001);
		// The header and account come from the reply the fragment fetched, not from arguments, so
		// the test waits for the account text before reading anything else.
		waitForText(R.id.cash_account_id, "U10001");
		assertEquals("红包赚钱", text(R.id.section_header_title));
		assertEquals("12.50", text(R.id.ups_points));
		assertEquals("1.20", text(R.id.ups_today_earn));
		assertEquals(View.GONE, view.findViewById(R.id.loading_status).getVisibility());
		// ups_total_points is read only after 3 s of looper time, because it is not yet final
		// right after binding.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("36.80", text(R.id.ups_total_points));
		// The fetched reply has four menu entries and two banners, unlike the two menus and one
		// banner of reply().
		assertEquals(4, ((AdapterView<?>) view.findViewById(R.id.menu_gridView)).getAdapter().getCount());
		final ViewPager banner = (ViewPager) view.findViewById(R.id.adv_pager);
		assertEquals(2, banner.getAdapter().getCount());
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// ImageLoader hands images over 100 ms after they arrive.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return ((ImageView) banner.getChildAt(0)).getDrawable() != null;
			}
		}, 10000);
		android.content.Context app = RuntimeEnvironment.getApplication();
		// The fetched reply's session and user fields are persisted: the cookie, user_id, ups_uid,
		// tid and user_binded all hold values from the device-10001 reply.
		assertTrue(PrefsStore.getString(app, "cookie", "").startsWith("ups_session="));
		assertEquals("10001", PrefsStore.getString(app, "user_id", ""));
		assertEquals("10001", PrefsStore.getString(app, "ups_uid", ""));
		assertEquals("U10001", PrefsStore.getString(app, "tid", ""));
		assertEquals(1, PrefsStore.getInt(app, "user_binded", -1));
	}

	@Test
	public void startUpDataShowsAtOnceAndTapsOpenTheirScreens() throws Exception {
		// With home_json present the first resume binds reply() directly, so T-OLD shows with no
		// wait and no request.
		show(reply("", ""), 0);
		assertEquals("T-OLD", text(R.id.cash_account_id));
		AdapterView<?> grid = (AdapterView<?>) view.findViewById(R.id.menu_gridView);
		// Item 0, kind 0, opens UpsBrowserActivity with its title, its relative url unchanged and
		// its cdn flag; item 1, kind 1, opens UpsZhuanTaskActivity instead.
		grid.performItemClick(null, 0, 0);
		Intent intent = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(UpsBrowserActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("积分商城", intent.getStringExtra("title"));
		assertEquals("/mall/index", intent.getStringExtra("url"));
		assertEquals(1, intent.getIntExtra("cdn", -1));
		grid.performItemClick(null, 1, 1);
		assertEquals(UpsZhuanTaskActivity.class.getName(),
				shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
		// The user section and the cash button open fixed absolute addresses that do not come from
		// the reply.
		view.findViewById(R.id.user_info_section).performClick();
		assertEquals("http://www.service.example/user/info",
				shadowOf(host.get()).getNextStartedActivity().getStringExtra("url"));
		view.findViewById(R.id.cash_free).performClick();
		assertEquals("http://www.service.example/exchange/index",
				shadowOf(host.get()).getNextStartedActivity().getStringExtra("url"));
		((ViewGroup) view.findViewById(R.id.adv_pager)).getChildAt(0).performClick();
		// The banner page opens with the title and url of the banner entry in reply().
		intent = shadowOf(host.get()).getNextStartedActivity();
		assertEquals("新手福利", intent.getStringExtra("title"));
		assertEquals("http://www.service.example/activity/newbie", intent.getStringExtra("url"));
	}

	@Test
	public void anErrorReplyShowsItsMessage() {
		device("");
		show(null, 0);
		// The first resume has taken the start-up data and sent nothing, so no toast exists yet.
		assertNull(ShadowToast.getTextOfLatestToast());
		// The first resume takes the start-up data; from the second on the home reloads.
		host.pause().resume();
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		}, 10000);
		// The toast shows the error message from the reply exactly as given.
		assertEquals("无法识别用户：请求里没有登录信息，也没有设备号", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Asserts that the latest dialog is showing and returns its web view; a test fails here if no
	 * dialog was shown.
	 */
	private WebView popup() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return (WebView) dialog.findViewById(R.id.web_view);
	}

	/** Records whether a web view turned remote debugging on. */
	@Implements(WebView.class)
	public static class DebuggingShadow extends ShadowWebView {
		/**
		 * Static so the test can read what the shadowed static call recorded; it persists across
		 * shows, so the test resets it first.
		 */
		public static boolean debugging;

		@Implementation
		public static void setWebContentsDebuggingEnabled(boolean enabled) {
			debugging = enabled;
		}
	}

	@Test
	@Config(shadows = DebuggingShadow.class)
	public void thePopupIsTheActPageElseTheActivityPage() throws Exception {
		// Reset before the fragment is shown, so a true value could only come from this show.
		DebuggingShadow.debugging = false;
		// A non-empty act wins even though activity is also set: the relative act path is loaded
		// from the api host over https with vc and vn appended.
		show(reply("/act/newbie", "http://www.service.example/activity/double"), 0);
		WebView page = popup();
		// The page with the app's bridge comes over https, and a release build allows no remote debugging.
		assertEquals("https://api.service.example/act/newbie?vc=9&vn=V1.8", shadowOf(page).getLastLoadedUrl());
		assertFalse(DebuggingShadow.debugging);
		// The bridge is registered under ups_sdk_events, and the reply's Cookie value is set in
		// the CookieManager for the site.
		assertNotNull(shadowOf(page).getJavascriptInterface("ups_sdk_events"));
		assertEquals("ups_session=old", CookieManager.getInstance().getCookie("http://www.service.example/"));
		// With act empty the activity address is loaded instead, its scheme turned to https and
		// the same vc and vn query appended.
		show(reply("", "http://www.service.example/activity/double"), 0);
		assertEquals("https://www.service.example/activity/double?vc=9&vn=V1.8",
				shadowOf(popup()).getLastLoadedUrl());
		// Clearing the recorded dialogs lets a null latest dialog prove that no popup opened when
		// both act and activity are empty.
		ShadowDialog.reset();
		show(reply("", ""), 0);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void thePageActionReloadsTheHome() throws Exception {
		device("device-10001");
		show(reply("/act/newbie", ""), 0);
		// Captured before the bridge call so its state can be checked afterwards.
		Dialog dialog = ShadowDialog.getLatestDialog();
		UpsZhuanFragment.EventsWebView events = (UpsZhuanFragment.EventsWebView) shadowOf(popup())
				.getJavascriptInterface("ups_sdk_events");
		// Action 102 through the bridge closes the popup and requests the home, whose reply for
		// device-10001 replaces T-OLD with U10001.
		events.doSomething(102, 0, "");
		assertFalse(dialog.isShowing());
		waitForText(R.id.cash_account_id, "U10001");
	}

	@Test
	public void nineQuickTapsOnTheTitleOpenTheRewardDialog() throws Exception {
		device("device-10003");
		show(null, 0);
		View title = view.findViewById(R.id.section_header_title);
		// Eight quick taps; the pause of over 2 s that follows breaks the run.
		for (int i = 0; i < 8; i++) {
			title.performClick();
		}
		// Taps count while each comes within 2 s of the one before.
		Thread.sleep(2100);
		title.performClick();
		// The tap after the pause starts a new count at one, so 1 + 7 taps reach only eight and
		// still show no dialog; the next tap, the ninth in a row, opens it.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		for (int i = 0; i < 7; i++) {
			title.performClick();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		title.performClick();
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Claiming sends the claim; the reply closes the dialog, is told, and the home reloads.
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		waitForText(R.id.cash_account_id, "U10003");
		assertEquals("领取成功：0.50元", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		// The home reloaded after the claim shows the device-10003 points of 1.00.
		assertEquals("1.00", text(R.id.ups_points));
	}

	@Test
	public void aRecycledMenuCellShowsOnlyItsOwnTipIcon() {
		// Tests MenuAdapter alone: cell 0 is built fresh with a tip icon url, then passed back as
		// the convertView for item 1, which has none, and its icon must be hidden again rather
		// than left visible from item 0.
		MenuItem tipped = new MenuItem(1, "赚钱任务", "");
		tipped.setTipIconUrl("http://cdn.service.example/img/reward_tip.png");
		MenuAdapter adapter = new MenuAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<MenuItem>(Arrays.asList(tipped, new MenuItem(0, "积分商城", ""))));
		View cell = adapter.getView(0, null, null);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.ups_iv_tip_icon).getVisibility());
		assertEquals(View.GONE, adapter.getView(1, cell, null).findViewById(R.id.ups_iv_tip_icon).getVisibility());
	}
}
