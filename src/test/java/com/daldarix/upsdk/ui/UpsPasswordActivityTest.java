/*
 * Tests the password-reset screen end to end: a phone number starts the captcha countdown, a wrong
 * code leaves the screen open, and the code the account backend issued resets the password,
 * finishes the screen and stores the user id. The one test then idles the main looper through the
 * rest of the countdown to check that the captcha button comes back.
 */
package com.daldarix.upsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.AccountBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpsPasswordActivityTest {

	@Test
	public void codeCountsDownAndResetsWithAGoodCodeOnly() {
		StandInServer.start();
		Context app = RuntimeEnvironment.getApplication();
		UpsPasswordActivity activity = Robolectric.buildActivity(UpsPasswordActivity.class).setup().get();
		activity.phoneEdit.setText("13800000002");
		activity.captchaView.performClick();
		UpsLoginActivityTest.untilToast("验证码已发送至13800000002");
		assertFalse(activity.captchaView.isEnabled());
		// The countdown starts at 60 and the button stays disabled while it runs; one idle second
		// on the main looper brings the label to 59.
		assertEquals("60秒后重新获取", activity.captchaView.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒后重新获取", activity.captchaView.getText().toString());

		// Picks a code that is sure to differ from the one the backend issued for this number. If
		// the issued code is "000000" it types "000001"; otherwise it types "000000".
		activity.captchaEdit.setText("000000".equals(AccountBackend.sms("13800000002")) ? "000001" : "000000");
		activity.newPasswordEdit.setText("abc123");
		activity.findViewById(com.daldarix.upsdk.R.id.ups_btn_password_login).performClick();
		UpsLoginActivityTest.untilToast("验证码错误");
		// A rejected code keeps the screen open so the user can try again.
		assertFalse(activity.isFinishing());

		activity.captchaEdit.setText(AccountBackend.sms("13800000002"));
		activity.findViewById(com.daldarix.upsdk.R.id.ups_btn_password_login).performClick();
		UpsLoginActivityTest.untilFinishing(activity);
		assertEquals("10002", PrefsStore.getString(app, "user_id", ""));
		// Sixty idle seconds from the start run the countdown to its end, so the button is enabled
		// again and shows its first label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(activity.captchaView.isEnabled());
		assertEquals("获取验证码", activity.captchaView.getText().toString());
	}
}
