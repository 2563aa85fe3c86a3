package com.norlaro.android.weather.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.daldarix.upsdk.entity.MenuItem;
import com.daldarix.upsdk.utils.context.ContextInitializer;
import com.norlaro.android.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The start command (README): with the stand-in server up, launches the app's launcher activity as Android would
 * and follows it to the main screen, answers the update dialog with "以后再说", then shows the reward tab and opens its
 * task list from the first task menu. Prints what each screen (and the update dialog) shows and writes
 * target/screens/N-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private final Application app = RuntimeEnvironment.getApplication();
	private int screen;

	@Test
	public void start() throws Exception {
		StandInServer.start();
		// This device's id, which the reward backend knows it by.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-command-device");
		ContextInitializer.init(app);

		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = null;
		while (next != null) {
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			next = waitForNextScreen(5000);
			show(activity, activity.getClass().getSimpleName());
		}

		// The update check's dialog over the main screen, if it found a newer release; the user answers "以后再说".
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		if (update != null) {
			System.out.println("== update dialog: " + Screens.visibleTexts(update.getWindow().getDecorView()));
			update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		}

		// The reward tab of the main screen, then the task list from its first task menu (kind 1).
		((RadioGroup) activity.findViewById(R.id.tab_main)).check(R.id.tv_zhuan);
		waitForNextScreen(3000);
		show(activity, "MainActivity-reward");
		GridView menus = (GridView) activity.findViewById(R.id.menu_gridView);
		for (int i = 0; i < menus.getCount(); i++) {
			if (((MenuItem) menus.getItemAtPosition(i)).getItem_type() == 1) {
				menus.performItemClick(menus.getChildAt(i), i, i);
				next = waitForNextScreen(5000);
				Activity tasks = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
				waitForNextScreen(5000);
				show(tasks, tasks.getClass().getSimpleName());
				break;
			}
		}
	}

	/** Runs the app (network replies, delayed posts) until it opens another screen or the time is up. */
	private Intent waitForNextScreen(long millis) {
		final Intent[] started = new Intent[1];
		try {
			Screens.idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					started[0] = shadowOf(app).getNextStartedActivity();
					return started[0] != null;
				}
			}, millis);
		} catch (AssertionError stays) {
			// The screen stays: it opened nothing within the time.
		}
		return started[0];
	}

	private void show(Activity activity, String name) throws IOException {
		System.out.println("== " + name);
		for (String text : Screens.visibleTexts(activity.getWindow().getDecorView())) {
			System.out.println("   " + text.replace('\n', ' '));
		}
		System.out.println("   picture: " + Screens.savePng(activity, ++screen + "-" + name));
	}
}
