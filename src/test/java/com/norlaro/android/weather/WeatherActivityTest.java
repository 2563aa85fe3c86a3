/*
 * Starts WeatherActivity with a stored city and waits until that city is shown. It then checks the
 * temperature, the forecast tips and the day labels. It opens the first index's detail dialog and
 * the city picker, and checks that pausing the screen records one visit and its time in the
 * "page_stats" preferences.
 */
package com.norlaro.android.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.TextView;

import com.norlaro.android.weather.activity.view.MessageDialog;
import com.norlaro.android.weather.run.Screens;
import com.norlaro.android.weather.util.PreferenceUtil;
import com.norlaro.android.weather.util.ShareUtil;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The standalone weather screen, started on its own: weather, index detail, picker, page statistics. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

	@Test
	public void showsTheStoredCityOnItsOwnLayout() {
		StandInServer.start();
		Context app = RuntimeEnvironment.getApplication();
		// The city name is stored URL-encoded; the screen must decode it, because the wait below
		// compares the label with the plain name.
		PreferenceUtil.putPreference(app, "cityname", ShareUtil.urlEncode("杭州"));
		PreferenceUtil.putPreference(app, "cityid", "101210101");
		ActivityController<WeatherActivity> controller = Robolectric.buildActivity(WeatherActivity.class).setup();
		final WeatherActivity activity = controller.get();
		// Weather loads asynchronously, so the checks wait until the city label shows the stored
		// name, with a limit of 10000.
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "杭州".equals(((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
			}
		}, 10000);
		assertTrue(((TextView) activity.findViewById(R.id.tv_temperature)).getText().toString().endsWith("°"));
		assertEquals("今天预报", ((TextView) activity.findViewById(R.id.forecast_yesterday)
				.findViewById(R.id.forecast_tip)).getText().toString());
		assertEquals("后天预报", ((TextView) activity.findViewById(R.id.forecast_tomorrow)
				.findViewById(R.id.forecast_tip)).getText().toString());
		assertEquals("今天", ((TextView) activity.findViewById(R.id.day2).findViewById(R.id.tv_day_week)).getText()
				.toString());

		GridView grid = (GridView) activity.findViewById(R.id.gv_index);
		// Tapping the first index cell opens a MessageDialog titled with that index's title from
		// indexInfos.
		grid.performItemClick(grid, 0, 0);
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.indexInfos.get(0).getIndex_title(), ((TextView) dialog
				.findViewById(R.id.tv_weather_dialog_title)).getText().toString());
		dialog.dismiss();

		activity.findViewById(R.id.tv_city).performClick();
		assertTrue(activity.cityPicker.isShowing());

		// Pausing writes the page statistics: one visit and a time entry under the activity's
		// simple name.
		controller.pause();
		SharedPreferences stats = app.getSharedPreferences("page_stats", Context.MODE_PRIVATE);
		assertEquals(1, stats.getInt("WeatherActivity.visits", 0));
		assertTrue(stats.contains("WeatherActivity.millis"));
	}
}
