package com.norlaro.android.weather.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The start command (README): with the stand-in server up, launches the app's launcher activity as Android would,
 * follows each screen it starts, prints what each shows and writes target/screens/N-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		final Application app = RuntimeEnvironment.getApplication();
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int screen = 1; next != null && screen <= 5; screen++) {
			String name = next.getComponent().getClassName();
			Class<? extends Activity> type;
			try {
				type = Class.forName(name).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				System.out.println("== " + name + ": not in the build yet");
				return;
			}
			Activity activity = Robolectric.buildActivity(type, next).setup().get();
			final Intent[] started = new Intent[1];
			try {
				Screens.idleUntil(new Callable<Boolean>() {
					public Boolean call() {
						started[0] = shadowOf(app).getNextStartedActivity();
						return started[0] != null;
					}
				}, 5000);
			} catch (AssertionError stays) {
				// The screen stays: it started nothing within the time.
			}
			System.out.println("== " + type.getSimpleName());
			for (String text : Screens.visibleTexts(activity.getWindow().getDecorView())) {
				System.out.println("   " + text.replace('\n', ' '));
			}
			System.out.println("   picture: " + Screens.savePng(activity, screen + "-" + type.getSimpleName()));
			next = started[0];
		}
	}
}
