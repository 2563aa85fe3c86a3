/*
 * Opens the in-app browser on a relative invite page and calls its JavaScript bridge's share
 * method the way a page would. A tap on one of the six platforms in the share sheet closes the
 * sheet and sends the page's subject, subtitle plus URL, and thumbnail URI to that platform's
 * package. An empty share payload still opens a sheet, and its cancel button closes it.
 */
package com.norlaro.android.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import com.norlaro.android.weather.activity.UpsBrowserActivity;
import com.norlaro.android.weather.bridge.UpsJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** A page in the in-app browser asks to share; MainActivity's listener shows the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareListenerTest {

	@Test
	public void aPlatformTapSharesThePageThroughThatPlatformsApp() {
		StandInServer.start();
		// MainActivity is built first because its listener is the one that shows the share sheet.
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpsBrowserActivity.class);
		intent.putExtra("title", "邀请好友");
		intent.putExtra("url", "/invite/index");
		intent.putExtra("cdn", 0);
		UpsBrowserActivity page = Robolectric.buildActivity(UpsBrowserActivity.class, intent).setup().get();
		// The bridge is the object the page registered under "ups_sdk_browser", so the calls below
		// reach the same Java code that page script would.
		UpsJsBridge bridge = (UpsJsBridge) shadowOf((WebView) page.findViewById(R.id.webview))
				.getJavascriptInterface("ups_sdk_browser");
		bridge.share(1, "{\"url\":\"http://www.service.example/invite\",\"thumbnail\":"
				+ "\"http://cdn.service.example/img/icon.png\",\"title\":\"红包天气\",\"subTitle\":\"一起赚红包\"}");
		// Runs the queued work on the main looper so that the sheet is showing before it is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(sheet.isShowing());
		GridView platforms = (GridView) sheet.findViewById(R.id.share_gridView);
		assertEquals(6, platforms.getAdapter().getCount());
		// Position 2 of the six platforms sends to the package checked below.
		platforms.performItemClick(null, 2, 2);
		assertFalse(sheet.isShowing());
		Intent shared = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("com.tencent.mobileqq", shared.getPackage());
		assertEquals("红包天气", shared.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text joins the subtitle and the URL with a single space.
		assertEquals("一起赚红包 http://www.service.example/invite", shared.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("http://cdn.service.example/img/icon.png", shared.getClipData().getItemAt(0).getUri().toString());
		// An empty payload still opens a new sheet, which is looked up again before its cancel
		// button is tapped.
		bridge.share(1, "");
		sheet = ShadowAlertDialog.getLatestAlertDialog();
		sheet.findViewById(R.id.btn_share_cancel).performClick();
		assertFalse(sheet.isShowing());
	}
}
