package com.daldarix.upsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.daldarix.upsdk.R;
import com.norlaro.android.weather.run.Screens;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpsLoginActivityTest {

	Context app;

	@Before
	public void setUp() {
		StandInServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	static UpsLoginActivity open(String phone, String password) {
		UpsLoginActivity activity = Robolectric.buildActivity(UpsLoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.ups_et_login_phone)).setText(phone);
		((EditText) activity.findViewById(R.id.ups_et_login_password)).setText(password);
		return activity;
	}

	public static void untilFinishing(final Activity activity) {
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		}, 10000);
	}

	public static void untilToast(final String text) {
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		}, 10000);
	}

	@Test
	public void goodLoginStoresTheUserAndCloses() {
		UpsLoginActivity activity = open("13800000001", "123456");
		activity.findViewById(R.id.ups_btn_login_login).performClick();
		assertTrue(activity.loginDialog.isShowing());
		untilFinishing(activity);
		assertFalse(activity.loginDialog.isShowing());
		assertEquals("10001", PrefsStore.getString(app, "user_id", ""));
		assertTrue(PrefsStore.getString(app, "cookie", "").startsWith("ups_session="));
		assertEquals(1, PrefsStore.getInt(app, "user_binded", -1));
	}

	@Test
	public void wrongPasswordOrEmptyFieldShowsItsMessage() {
		UpsLoginActivity activity = open("", "123456");
		activity.findViewById(R.id.ups_btn_login_login).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		activity.phoneEdit.setText("13800000001");
		activity.passwordEdit.setText("");
		activity.findViewById(R.id.ups_btn_login_login).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		activity.passwordEdit.setText("111111");
		activity.findViewById(R.id.ups_btn_login_login).performClick();
		untilToast("密码错误");
		assertFalse(activity.isFinishing());
		assertEquals("", PrefsStore.getString(app, "user_id", ""));

		activity.findViewById(R.id.ups_tv_login_forget).performClick();
		assertEquals(UpsPasswordActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.ups_tv_head_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void oneKeyAccountIsAskedBeforeSwitching() {
		PrefsStore.putString(app, "ups_device_id", "device-a", -1L);
		UpsLoginActivity activity = open("", "");
		activity.findViewById(R.id.ups_tv_login_onekey_register).performClick();
		untilFinishing(activity);
		String user = PrefsStore.getString(app, "user_id", "");
		assertTrue(user.length() > 0);
		assertEquals(0, PrefsStore.getInt(app, "user_binded", -1));

		// An unbound account: the screen asks first; "暂不切换" leaves, "我要切换" stays.
		activity = open("", "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
		activity = open("", "");
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_dialog_sure).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// The same device gets the same account again.
		activity.findViewById(R.id.ups_tv_login_onekey_register).performClick();
		untilFinishing(activity);
		assertEquals(user, PrefsStore.getString(app, "user_id", ""));
	}
}
