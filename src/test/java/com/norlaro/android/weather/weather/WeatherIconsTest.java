/*
 * Checks, under Robolectric, three lookups the weather screens rest on: WeatherIcons.getIcon maps
 * a weather name and a night flag to a drawable, getAirQualityLevel maps an AQI string to a text
 * band, and IndexAdapter picks each row's icon from its logo code. Both icon tests feed flat
 * name-and-resource pairs through one helper. The index test builds the adapter over three entries
 * and reads the background of each row's icon view.
 */
package com.norlaro.android.weather.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.adapter.IndexAdapter;
import com.norlaro.android.weather.activity.entity.IndexInfos;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the weather views rest on: icon per weather, per index code, and the air-quality text. */
@RunWith(RobolectricTestRunner.class)
public class WeatherIconsTest {

	/**
	 * Reads the varargs as alternating weather name and expected drawable id, so an odd-length
	 * list throws ArrayIndexOutOfBoundsException on its last name; each name is also the assertion
	 * message.
	 */
	private static void icons(boolean night, Object... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			assertEquals((String) pairs[i], ((Integer) pairs[i + 1]).intValue(), WeatherIcons.getIcon((String) pairs[i], night));
		}
	}

	@Test
	public void dayWeathersHaveTheirIcons() {
		icons(false, "晴", R.drawable.weather_day_0,
				// Other names by their key word, in the order 雪, 雨, 尘, 雾; anything else is fair.
				"小到中雪", R.drawable.weather_day_14, "中到大雨", R.drawable.weather_day_7, "沙尘暴",
				R.drawable.weather_day_20, "大雾", R.drawable.weather_day_18, "龙卷风", R.drawable.weather_day_0);
	}

	@Test
	public void nightWeathersHaveNightIconsWhereThereAreAny() {
		// At night, 多云 and 浮尘 get night drawables, while 阴 falls back to a day drawable; an
		// unmatched name such as 龙卷风 expects weather_day_1 here, not the weather_day_0 it gets by
		// day.
		icons(true, "多云", R.drawable.weather_night_1, "浮尘", R.drawable.weather_night_29,
				"阴", R.drawable.weather_day_2, "龙卷风", R.drawable.weather_day_1);
	}

	@Test
	public void airQualityTextFollowsTheThresholds() {
		// Inputs sit in pairs on each side of every threshold (49 and 50, 99 and 100, 149 and 150,
		// 199 and 200), and both null and the text null expect the same band as 50 to 99.
		String[] aqi = { null, "null", "0", "49", "50", "99", "100", "149", "150", "199", "200", "350" };
		String[] text = { "空气良好", "空气良好", "空气清新", "空气清新", "空气良好", "空气良好", "空气一般", "空气一般", "空气污染",
				"空气污染", "污染严重", "污染严重" };
		for (int i = 0; i < aqi.length; i++) {
			assertEquals(aqi[i], text[i], WeatherIcons.getAirQualityLevel(aqi[i]));
		}
	}

	@Test
	public void indexIconIsNamedByItsCode() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<IndexInfos> infos = new ArrayList<IndexInfos>();
		for (String code : new String[] { "ls", "xc", "unknown" }) {
			IndexInfos info = new IndexInfos();
			info.setIndex_logo(code);
			infos.add(info);
		}
		IndexAdapter adapter = new IndexAdapter(context, infos);
		FrameLayout parent = new FrameLayout(context);
		assertEquals(R.drawable.zs_ic_ls, shadowOf(adapter.getView(0, null, parent).findViewById(R.id.zs_ic)
				.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.zs_ic_xc, shadowOf(adapter.getView(1, null, parent).findViewById(R.id.zs_ic)
				.getBackground()).getCreatedFromResId());
		// A code with no matching drawable leaves the icon view with no background at all.
		View unknown = adapter.getView(2, null, parent).findViewById(R.id.zs_ic);
		assertNull(unknown.getBackground());
	}
}
