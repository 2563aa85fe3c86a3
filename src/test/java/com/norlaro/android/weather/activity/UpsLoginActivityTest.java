/*
 * Logs in through the app's copy of the SDK login screen against StandInServer, then checks that
 * the user id and a session cookie have been stored.
 */
package com.norlaro.android.weather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norlaro.android.weather.R;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpsLoginActivityTest {

	@Test
	public void appCopyLogsIn() {
		StandInServer.start();
		Context app = RuntimeEnvironment.getApplication();
		UpsLoginActivity activity = Robolectric.buildActivity(UpsLoginActivity.class).setup().get();
		activity.mAccountInput.setText("13800000001");
		activity.mPasswordInput.setText("123456");
		activity.findViewById(R.id.submit_button).performClick();
		// Waits with the SDK test's helper until the login has finished the screen, so the stored
		// values are read only after the response.
		com.daldarix.upsdk.ui.UpsLoginActivityTest.untilFinishing(activity);
		assertEquals("10001", PrefsStore.getString(app, "user_id", ""));
		// Only the cookie's prefix is fixed; the session value after it is not checked.
		assertTrue(PrefsStore.getString(app, "cookie", "").startsWith("ups_session="));
	}
}
