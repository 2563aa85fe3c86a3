/*
 * Checks UpsBrowserActivity's setup of the page. It covers the host a relative URL goes to, chosen
 * by the "cdn" extra; the version query it adds to each URL; the cookie copied to both app hosts;
 * the JavaScript bridge; the loading view hidden when the page finishes; the back key stepping
 * back through WebView history; and a chosen file passed back to the page's file chooser.
 */
package com.norlaro.android.weather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.fragment.UpsZhuanFragmentTest;
import com.norlaro.android.weather.bridge.UpsJsBridge;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UpsBrowserActivityTest {

	/**
	 * Opens the screen with a page title, the URL and the cdn extra; the URL may be relative or
	 * absolute.
	 */
	private static UpsBrowserActivity open(String url, int cdn) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpsBrowserActivity.class);
		intent.putExtra("title", "积分商城");
		intent.putExtra("url", url);
		intent.putExtra("cdn", cdn);
		return Robolectric.buildActivity(UpsBrowserActivity.class, intent).setup().get();
	}

	/**
	 * Gives the last URL the page's WebView was asked to load.
	 */
	private static String loaded(UpsBrowserActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	@Config(shadows = UpsZhuanFragmentTest.DebuggingShadow.class)
	public void thePageGetsItsUrlCookieAndBridge() {
		// The shadow's flag is cleared before the screen opens, so the check further down sees
		// only what this screen does.
		UpsZhuanFragmentTest.DebuggingShadow.debugging = false;
		PrefsStore.putString(RuntimeEnvironment.getApplication(), "cookie", "ups_session=abc", -1L);
		UpsBrowserActivity activity = open("/mall/index", 1);
		// With cdn 1 a relative path goes to the cdn host, and "vc=9&vn=V1.8" is added as the
		// query.
		assertEquals("http://cdn.appserver.example/mall/index?vc=9&vn=V1.8", loaded(activity));
		assertEquals("积分商城", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		// The stored cookie is set for both the www host and the cdn host.
		assertEquals("ups_session=abc", CookieManager.getInstance().getCookie("http://www.appserver.example/x"));
		assertEquals("ups_session=abc", CookieManager.getInstance().getCookie("http://cdn.appserver.example/x"));
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		assertTrue(shadowOf(webView).getJavascriptInterface("ups_sdk_browser") instanceof UpsJsBridge);
		assertFalse(UpsZhuanFragmentTest.DebuggingShadow.debugging);
		View loading = activity.findViewById(R.id.splash);
		assertEquals(View.VISIBLE, loading.getVisibility());
		// The loading view stays visible until the client's onPageFinished runs.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, loaded(activity));
		assertEquals(View.GONE, loading.getVisibility());
		activity.findViewById(R.id.nav_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void relativeUrlsGoToTheirHostAndAbsoluteOnesStay() {
		// With cdn 0 a relative path goes to the www host. An absolute URL keeps its own host, and
		// when it already has a query the version pair is added with "&". With cdn -1 an absolute
		// URL still keeps its host.
		assertEquals("http://www.appserver.example/invite/index?vc=9&vn=V1.8", loaded(open("/invite/index", 0)));
		assertEquals("http://www.service.example/help/guide?from=home&vc=9&vn=V1.8",
				loaded(open("http://www.service.example/help/guide?from=home", 0)));
		assertEquals("http://www.service.example/user/info?vc=9&vn=V1.8",
				loaded(open("http://www.service.example/user/info", -1)));
	}

	@Test
	public void onlyTheBackKeyStepsBackThroughThePage() {
		UpsBrowserActivity activity = open("/mall/index", 1);
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		// The WebView reports history, so a back key must step back in the page and not close the
		// screen.
		shadowOf(webView).setCanGoBack(true);
		// Any other key is not consumed and does not touch the history.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(0, shadowOf(webView).getGoBackInvocations());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		// Started without a title or url, the screen has no page: back is the activity's own.
		UpsBrowserActivity bare = Robolectric.buildActivity(UpsBrowserActivity.class).setup().get();
		// Nothing is asserted here; the call must only complete without throwing on a screen that
		// has no page.
		bare.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aChosenFileGoesBackToThePage() {
		UpsBrowserActivity activity = open("/upload", 0);
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		final android.net.Uri[][] chosen = new android.net.Uri[1][];
		// The page asks for a file; the screen answers by starting a chooser for a result.
		shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new android.webkit.ValueCallback<android.net.Uri[]>() {
			public void onReceiveValue(android.net.Uri[] value) {
				chosen[0] = value;
			}
		}, null);
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
		// The result's data URI is passed to the page's callback as a one-element array.
		shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.parse("file:///sdcard/a.png")));
		assertEquals("file:///sdcard/a.png", chosen[0][0].toString());
	}
}
