/*
 * Shows WeatherFragment in a bare FragmentActivity under Robolectric after storing a city name and
 * id, then checks the views against the weather API's own answer for that city. show() stores the
 * preferences before committing the fragment, so they are in place when it is added, and
 * waitForCity polls the location text until the city appears. reply() fetches the API address for
 * the city directly and returns its retData, so expected values come from that answer rather than
 * from constants. The picker test finds the linked NumberPicker wheels in the popup's view tree
 * and turns them by hand.
 */
package com.norlaro.android.weather.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.view.AqiSeekView;
import com.norlaro.android.weather.activity.view.MessageDialog;
import com.norlaro.android.weather.run.Screens;
import com.norlaro.android.weather.util.PreferenceUtil;
import com.norlaro.android.weather.util.ShareUtil;
import com.norlaro.android.weather.weather.WeatherIcons;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The weather tab: the stored city's weather bound into the views, the index detail, the city picker. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {

	private FragmentActivity activity;
	private WeatherFragment fragment;

	@Before
	public void setUp() {
		StandInServer.start();
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	private void show(String cityName, String cityId) {
		// The name is stored URL-encoded, the same form pickedCityIsStoredAndLoaded finds after a
		// pick; the id is stored as given.
		PreferenceUtil.putPreference(activity, "cityname", ShareUtil.urlEncode(cityName));
		PreferenceUtil.putPreference(activity, "cityid", cityId);
		fragment = new WeatherFragment();
		// commitNow attaches the fragment at once, so getView() exists on return, while the
		// weather arrives later.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private void waitForCity(final String city) {
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Re-reads the location view on every poll, bounded by 10000, returning once the
				// reply for city is bound.
				return city.equals(text(fragment.getView(), R.id.location));
			}
		}, 10000);
	}

	private static int icon(View view) {
		// Gives the drawable resource id the view's background was created from, so it can be
		// compared with R.drawable ids and WeatherIcons results.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** What the weather API answers for the city, fetched beside the app to compare the screen with. */
	private static JSONObject reply(String cityName, String cityId) throws Exception {
		// Reads the whole body as one UTF-8 token by using \A as the delimiter, and closes the
		// stream even if parsing throws.
		InputStream in = new URL(url(cityName, cityId)).openStream();
		try {
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("retData");
		} finally {
			in.close();
		}
	}

	private static String url(String cityName, String cityId) {
		return "http://apis.baidu.com/apistore/weatherservice/recentweathers?cityname=" + ShareUtil.urlEncode(cityName)
				+ "&cityid=" + cityId;
	}

	@Test
	public void showsTheStoredCitysWeather() throws Exception {
		show("上海", "101020100");
		waitForCity("上海");
		View root = fragment.getView();
		JSONObject data = reply("上海", "101020100");
		JSONObject today = data.getJSONObject("today");
		// The API's ℃ becomes ° on screen; wind joins fengli and fengxiang with two spaces, and
		// the date joins date and week with three.
		assertEquals(today.getString("curTemp").replace("℃", "°"), text(root, R.id.temp));
		assertEquals(today.getString("type"), text(root, R.id.weather_type));
		assertEquals(today.getString("fengli") + "  " + today.getString("fengxiang"), text(root, R.id.wind));
		assertEquals(today.getString("date") + "   " + today.getString("week"), text(root, R.id.date));
		int aqi = today.getInt("aqi");
		// The bar shows a third of the AQI by integer division: an aqi of 95 gives progress 31.
		assertEquals(aqi / 3, ((AqiSeekView) root.findViewById(R.id.aqi)).getProgress());
		assertEquals(WeatherIcons.getAirQualityLevel(String.valueOf(aqi)), text(root, R.id.aqi_text));

		// The life-index grid: one cell per index, its icon named by the index code.
		GridView grid = (GridView) root.findViewById(R.id.weather_index_info);
		JSONArray index = today.getJSONArray("index");
		assertEquals(index.length(), grid.getAdapter().getCount());
		// Cell 2 is built through the adapter directly, and its icon must be zs_ic_ct for the
		// index at position 2.
		View cell = grid.getAdapter().getView(2, null, grid);
		assertEquals(index.getJSONObject(2).getString("name"), text(cell, R.id.zs_title));
		assertEquals(R.drawable.zs_ic_ct, icon(cell.findViewById(R.id.zs_ic)));

		// Forecast cards from today on: the second is tomorrow's; day cells from yesterday on.
		View card = root.findViewById(R.id.weather_forecast2);
		// forecast entry 0 is tomorrow, shown on card weather_forecast2, with its range written as
		// low~high.
		JSONObject tomorrow = data.getJSONArray("forecast").getJSONObject(0);
		assertEquals("明天预报", text(card, R.id.weather_forecast_title));
		assertEquals(tomorrow.getString("type"), text(card, R.id.weather_forecast_desc));
		assertEquals(tomorrow.getString("lowtemp") + "~" + tomorrow.getString("hightemp"),
				text(card, R.id.weather_forecast_temp_range));
		assertEquals(WeatherIcons.getIconForTime(tomorrow.getString("type")),
				icon(card.findViewById(R.id.weather_forecast_icon)));
		View day = root.findViewById(R.id.weather_day1);
		// history entry 6 is yesterday, shown on weather_day1; substring(5) drops the year and its
		// dash and the remaining dash becomes a slash, so a yyyy-MM-dd date shows as MM/dd, and
		// only the low temperature has ℃ replaced.
		JSONObject yesterday = data.getJSONArray("history").getJSONObject(6);
		assertEquals("昨天", text(day, R.id.weather_day_title));
		assertEquals(yesterday.getString("date").substring(5).replace('-', '/'), text(day, R.id.weather_date_text));
		assertEquals(yesterday.getString("lowtemp").replace("℃", "°") + "/" + yesterday.getString("hightemp"),
				text(day, R.id.weather_date));
		assertEquals(WeatherIcons.getIconForTime(yesterday.getString("type")), icon(day.findViewById(R.id.weather_day_icon)));

		// A tap on an index opens its detail.
		grid.performItemClick(grid, 2, 2);
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(index.getJSONObject(2).getString("name"), text(dialog.getWindow().getDecorView(),
				R.id.tv_weather_dialog_title));
		assertEquals(index.getJSONObject(2).getString("details"), text(dialog.getWindow().getDecorView(),
				R.id.tv_weather_dialog_desc));
	}

	/**
	 * Walks the tree depth first and collects every NumberPicker in tree order, so index 0 is the
	 * province wheel, 1 the city and 2 the area; it does not descend into a NumberPicker's own
	 * children.
	 */
	private static List<NumberPicker> wheels(View view, List<NumberPicker> into) {
		if (view instanceof NumberPicker) {
			into.add((NumberPicker) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				wheels(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}

	private static void turn(NumberPicker wheel, int to) {
		// setValue does not notify the change listener, so the picker's listener is called by hand
		// with the old and new values, as a scroll would.
		int from = wheel.getValue();
		wheel.setValue(to);
		shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, from, to);
	}

	@Test
	public void pickedCityIsStoredAndLoaded() {
		show("北京", "101010100");
		waitForCity("北京");
		fragment.getView().findViewById(R.id.location).performClick();
		assertTrue(fragment.cityPicker.isShowing());

		// The wheels are linked: provinces in id order, then the chosen province's cities, then that city's areas.
		List<NumberPicker> wheels = wheels(fragment.cityPicker.getContentView(), new ArrayList<NumberPicker>());
		assertEquals(Arrays.asList("北京", "上海", "河北", "山西", "浙江"), Arrays.asList(wheels.get(0).getDisplayedValues()));
		assertEquals(Arrays.asList("北京", "海淀", "朝阳"), Arrays.asList(wheels.get(2).getDisplayedValues()));
		// Turning the province reloads both lower wheels, with the areas following the new first
		// city; turning the city reloads only the areas.
		turn(wheels.get(0), 4);
		assertEquals(Arrays.asList("杭州", "宁波"), Arrays.asList(wheels.get(1).getDisplayedValues()));
		assertEquals(Arrays.asList("杭州", "萧山"), Arrays.asList(wheels.get(2).getDisplayedValues()));
		turn(wheels.get(1), 1);
		assertEquals(Arrays.asList("宁波", "余姚"), Arrays.asList(wheels.get(2).getDisplayedValues()));
		turn(wheels.get(2), 1);
		// Submit stores the chosen area, at index 1 of the area wheel, with its id and closes the
		// picker.
		fragment.cityPicker.getContentView().findViewById(R.id.btnSubmit).performClick();

		assertFalse(fragment.cityPicker.isShowing());
		assertEquals(ShareUtil.urlEncode("余姚"), PreferenceUtil.getPreference(activity, "cityname", null));
		assertEquals("101210404", PreferenceUtil.getPreference(activity, "cityid", null));
		waitForCity("余姚");
		// This city reports no AQI (null): the bar shows a low random value and the text a good air.
		assertTrue(((AqiSeekView) fragment.getView().findViewById(R.id.aqi)).getProgress() < 30);
		assertEquals("空气良好", text(fragment.getView(), R.id.aqi_text));
	}

	@Test
	public void aReplyWithoutAqiShowsLowAqiAndGoodAir() throws Exception {
		show("上海", "101020100");
		waitForCity("上海");
		JSONObject data = reply("上海", "101020100");
		data.getJSONObject("today").remove("aqi");
		// Feeds the edited reply straight to parseWeather, wrapped with errNum 0, so the
		// missing-AQI case needs no city that lacks one.
		fragment.parseWeather(new JSONObject().put("errNum", 0).put("retData", data).toString());
		assertTrue(((AqiSeekView) fragment.getView().findViewById(R.id.aqi)).getProgress() < 30);
		assertEquals("空气良好", text(fragment.getView(), R.id.aqi_text));
	}

	@Test
	public void withoutTheWeatherApiTheKeptWeatherShows() throws Exception {
		// The proxy port is pointed at a port freed by a socket that was just closed, so the fetch
		// cannot connect; the old value is put back in finally.
		String proxyPort = System.getProperty("http.proxyPort");
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			show("上海", "101020100");
			// With the fetch failing, the weather kept by the app shows, which is for 北京 at 22°
			// rather than the stored 上海.
			waitForCity("北京");
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
		}
		assertEquals("22°", text(fragment.getView(), R.id.temp));
		assertEquals("2016-06-01   星期三", text(fragment.getView(), R.id.date));
	}

	@Test
	public void unknownCityShowsTheToast() {
		// An id the API does not know brings the no-data toast and leaves the location text empty.
		show("火星", "000000000");
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		}, 10000);
		assertEquals("暂未获取到数据，请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(fragment.getView(), R.id.location));
	}
}
