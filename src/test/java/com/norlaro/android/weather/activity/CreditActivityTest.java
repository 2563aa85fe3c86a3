/*
 * Checks how CreditActivity's WebViewClient routes mall links. Each URL is passed straight to
 * shouldOverrideUrlLoading. Same-site links load in place. Non-web schemes are left to the
 * WebView. APK links open a viewer. The marker query words open a child screen for a result, or
 * finish the screen with or without a result. Links to other sites open in an outside browser even
 * when they carry a marker.
 */
package com.norlaro.android.weather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlaro.android.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {

	private static final String MALL = "http://www.appserver.example/mall/index";

	/**
	 * Each call builds a new, set-up screen; the test uses one as the root and others as children.
	 */
	private static CreditActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class);
		intent.putExtra("title", "积分商城");
		intent.putExtra("url", MALL);
		return Robolectric.buildActivity(CreditActivity.class, intent).setup().get();
	}

	/** The mall page's link, as the page's WebView would offer it to the client. */
	private static boolean follow(CreditActivity activity, String url) {
		WebView webView = (WebView) activity.findViewById(R.id.credit_webview);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		return client.shouldOverrideUrlLoading(webView, url);
	}

	@Test
	public void eachKindOfMallLinkDoesItsOwnThing() {
		CreditActivity root = open();
		WebView webView = (WebView) root.findViewById(R.id.credit_webview);
		assertTrue(shadowOf(webView).getJavascriptInterface("duiba_app") instanceof CreditJsBridge);
		assertTrue(follow(root, "http://www.appserver.example/item/1"));
		assertEquals("http://www.appserver.example/item/1", shadowOf(webView).getLastLoadedUrl());
		// A tel: link is not taken over, so the WebView handles it.
		assertFalse(follow(root, "tel:10086"));
		assertTrue(follow(root, "http://www.appserver.example/app/mall.apk"));
		Intent download = shadowOf(root).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.appserver.example/app/mall.apk", download.getDataString());
		// The new-open marker starts another CreditActivity for a result, with "dbnewopen" in its
		// URL replaced by "none".
		assertTrue(follow(root, "http://www.appserver.example/item/2?dbnewopen"));
		ShadowActivity.IntentForResult opened = shadowOf(root).getNextStartedActivityForResult();
		assertEquals(CreditActivity.class.getName(), opened.intent.getComponent().getClassName());
		assertEquals("http://www.appserver.example/item/2?none", opened.intent.getStringExtra("url"));

		CreditActivity child = open();
		// The back-and-refresh marker finishes the child with result code 100 and gives back the
		// URL with the marker replaced by "none".
		assertTrue(follow(child, "http://www.appserver.example/order?dbbackrefresh"));
		assertTrue(child.isFinishing());
		assertEquals(100, shadowOf(child).getResultCode());
		assertEquals("http://www.appserver.example/order?none", shadowOf(child).getResultIntent().getStringExtra("url"));

		child = open();
		// A plain back marker finishes only the child that followed it; the root stays open.
		assertTrue(follow(child, "http://www.appserver.example/order?dbback"));
		assertTrue(child.isFinishing());
		assertFalse(root.isFinishing());

		child = open();
		assertTrue(follow(child, "http://www.appserver.example/home?dbbackroot"));
		assertTrue(child.isFinishing());

		child = open();
		assertTrue(follow(child, "http://www.appserver.example/home?dbbackrootrefresh"));
		assertTrue(child.isFinishing());
		root.findViewById(R.id.nav_back).performClick();
		assertTrue(root.isFinishing());
		// The root's back button finishes it with result code 99.
		assertEquals(99, shadowOf(root).getResultCode());
	}

	@Test
	public void anotherSitesLinkOpensInTheBrowserWithoutTheBridge() {
		CreditActivity mall = open();
		WebView webView = (WebView) mall.findViewById(R.id.credit_webview);
		String shown = shadowOf(webView).getLastLoadedUrl();
		// A link to another host is handed to a viewer activity.
		assertTrue(follow(mall, "https://news.example/today"));
		assertEquals("https://news.example/today", shadowOf(mall).getNextStartedActivity().getDataString());
		assertTrue(follow(mall, "http://news.example/item/3?dbnewopen"));
		// A new-open marker on another host's link neither loads in the WebView nor opens a child
		// screen; the link goes out unchanged.
		assertEquals(shown, shadowOf(webView).getLastLoadedUrl());
		Intent opened = shadowOf(mall).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://news.example/item/3?dbnewopen", opened.getDataString());
	}
}
