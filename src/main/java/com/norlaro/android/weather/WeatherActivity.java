/*
 * Main weather screen. onCreate binds the views, builds a province/city/district picker from
 * CityIndex and queues a request for the stored city with responseHandler as its receiver.
 * parseWeather turns a JSON reply into the header fields, the AQI bar, the index grid, three
 * forecast cards and the day tiles. Choosing a district stores its URL-encoded name and code and
 * loads again, so the two preferences are the only link between the picker and the request.
 */
package com.norlaro.android.weather;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.WeatherRequest;
import com.bigkoo.pickerview.OnOptionsSelectListener;
import com.bigkoo.pickerview.OptionsPopupWindow;
import com.norlaro.android.weather.activity.adapter.IndexAdapter;
import com.norlaro.android.weather.activity.entity.IndexInfos;
import com.norlaro.android.weather.activity.entity.ShareInfo;
import com.norlaro.android.weather.activity.view.AqiSeekView;
import com.norlaro.android.weather.activity.view.NoScrollGridView;
import com.norlaro.android.weather.net.RequestFactory;
import com.norlaro.android.weather.net.RequestQueueProvider;
import com.norlaro.android.weather.util.PageTracker;
import com.norlaro.android.weather.util.DateFormatUtil;
import com.norlaro.android.weather.util.PreferenceUtil;
import com.norlaro.android.weather.util.ShareUtil;
import com.norlaro.android.weather.util.TemperatureFormatter;
import com.norlaro.android.weather.weather.WeatherIcons;
import com.norlaro.android.weather.weather.city.AreaInfos;
import com.norlaro.android.weather.weather.city.CityIndex;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherActivity extends Activity implements OnOptionsSelectListener {

	/**
	 * Set to this in onCreate before initViews and loadWeather, which both use it as their
	 * Context.
	 */
	Activity activity;
	String url;
	private RequestFactory requestHelper;
	private RequestQueue requestQueue;
	private TextView tempText = null;
	private TextView dateText = null;
	private TextView weatherTypeText = null;
	private TextView cityNameText = null;
	private TextView windText = null;
	private AqiSeekView aqiView = null;
	private TextView aqiText = null;
	private IndexAdapter indexAdapter;
	private NoScrollGridView indexGrid;
	ArrayList<IndexInfos> indexInfos = new ArrayList<IndexInfos>();
	/**
	 * Ordered as the last history day, today, then each forecast day; the forecast cards and day
	 * tiles are picked by these positions.
	 */
	private ArrayList<ShareInfo> forecastList = new ArrayList<ShareInfo>();
	OptionsPopupWindow cityPicker;
	/**
	 * provinceNames[p], cityNames[p][c] and areaNames[p][c][a] label the wheels, and
	 * areaInfos[p][c][a] holds the matching record. The lists must stay parallel so that the three
	 * wheel positions index them alike.
	 */
	private ArrayList<String> provinceNames = new ArrayList<String>();
	private ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<AreaInfos>>> areaInfos = new ArrayList<ArrayList<ArrayList<AreaInfos>>>();
	private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<ArrayList<ArrayList<String>>>();
	private WeatherHandler responseHandler = new WeatherHandler(this);
	private View focusView;

	/**
	 * Packs one day object into a ShareInfo by reusing its slots: name=date, desc=fengli,
	 * iconUrl=fengxiang, content=hightemp, extra=lowtemp, url=week, tag=type. Missing keys become
	 * empty strings. bindDayView and bindForecastItem read the slots back with this mapping.
	 */
	private ShareInfo parseForecast(JSONObject dayInfo) {

		ShareInfo forecast = new ShareInfo();
		forecast.setName(dayInfo.optString("date"));
		forecast.setDesc(dayInfo.optString("fengli"));
		forecast.setIconUrl(dayInfo.optString("fengxiang"));
		forecast.setContent(dayInfo.optString("hightemp"));
		forecast.setExtra(dayInfo.optString("lowtemp"));
		forecast.setUrl(dayInfo.optString("week"));
		forecast.setTag(dayInfo.optString("type"));
		return forecast;
	}

	/**
	 * Called from onCreate and again after each picker choice; each call queues one new request.
	 */
	private void loadWeather() {

		this.requestHelper = RequestFactory.getInstance();
		this.requestQueue = RequestQueueProvider.getInstance(activity).getRequestQueue();
		// The "cityname" preference is read into cityName and "cityid" into cityId. Both are
		// stored already URL-encoded, and ShareUtil supplies the defaults when they are unset.
		String cityName = (String) PreferenceUtil.getPreference(activity,
				"cityname", ShareUtil.getDefaultCityName());
		String cityId = (String) PreferenceUtil.getPreference(activity,
				"cityid", ShareUtil.getDefaultCityId());
		// No escaping is done here, so any value written to these preferences must already be
		// encoded.
		url = "http://apis.baidu.com/apistore/weatherservice/recentweathers?cityname="
				+ cityName + "&cityid=" + cityId;
		WeatherRequest weatherRequest = this.requestHelper.createRequest(activity, url,
				responseHandler);
		this.requestQueue.add(weatherRequest);

	}

	/**
	 * bindForecastItem indexes this array with positions 1 to 3, so it needs four entries.
	 */
	private int forecastViewIds[] = new int[] { R.id.forecast_yesterday,
			R.id.forecast_yesterday, R.id.forecast_today,
			R.id.forecast_tomorrow

	};
	/**
	 * Tile i shows forecastList entry i, so forecastList may hold at most six days.
	 */
	private int dayViewIds[] = new int[] { R.id.day1, R.id.day2, R.id.day3,
			R.id.day4, R.id.day5, R.id.day6

	};

	/**
	 * The tile label is the week text, replaced by "yesterday" at position 0 and "today" at
	 * position 1. The temperature reads low/high, and only the low value goes through
	 * TemperatureFormatter.
	 */
	private void bindDayView(ShareInfo forecast, int index) {

		View view = findViewById(dayViewIds[index]);
		TextView dateText = (TextView) view.findViewById(R.id.tv_day_week);
		TextView dayText = (TextView) view.findViewById(R.id.tv_day);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_weather);
		TextView temperatureText = (TextView) view
				.findViewById(R.id.tv_day_temperature);
		dateText.setText(forecast.getUrl());
		if (index == 0) {
			dateText.setText("昨天");
		} else if (index == 1) {
			dateText.setText("今天");
		}
		dayText.setText(DateFormatUtil.toMonthDay(forecast.getName()));
		imageView
				.setBackgroundResource(WeatherIcons.getIconForTime(forecast
						.getTag()));
		temperatureText.setText(TemperatureFormatter.format(forecast.getExtra())
				+ "/" + forecast.getContent());
	}

	/**
	 * Binds positions 1, 2 and 3 (today, the first forecast day and the second), so forecastList
	 * needs at least four entries. A shorter list makes get throw IndexOutOfBoundsException.
	 */
	private void bindForecast(ArrayList<ShareInfo> forecastList) {

		bindForecastItem(forecastList, 1);
		bindForecastItem(forecastList, 2);
		bindForecastItem(forecastList, 3);
	}

	/**
	 * 显示第index个预报信息
	 * 
	 * @param forecastList
	 *            预报数据
	 * @param index
	 *            第index个数据
	 */
	private void bindForecastItem(ArrayList<ShareInfo> forecastList, int index) {

		ShareInfo todayForecast = forecastList.get(index);

		View forecastView = findViewById(forecastViewIds[index]);
		TextView tipText = (TextView) forecastView
				.findViewById(R.id.forecast_tip);
		ImageView weatherIcon = (ImageView) forecastView
				.findViewById(R.id.forecast_weather_icon);
		TextView weatherTypeText = (TextView) forecastView
				.findViewById(R.id.forecast_weather_type);
		TextView temperatureText = (TextView) forecastView
				.findViewById(R.id.forecast_temperature);
		if (index == 1) {
			tipText.setText("今天预报");
		} else if (index == 2) {
			tipText.setText("明天预报");
		} else {
			tipText.setText("后天预报");
		}
		weatherTypeText.setText(todayForecast.getTag());
		weatherIcon.setBackgroundResource(WeatherIcons
				.getIconForTime(todayForecast.getTag()));
		// Shown as low~high, both unformatted, unlike the day tiles.
		temperatureText.setText(todayForecast.getExtra() + "~"
				+ todayForecast.getContent());

	}

	private void initViews() {

		cityNameText = (TextView) findViewById(R.id.tv_city);
		weatherTypeText = (TextView) findViewById(R.id.tv_weather);
		tempText = (TextView) findViewById(R.id.tv_temperature);
		dateText = (TextView) findViewById(R.id.tv_date);
		windText = (TextView) findViewById(R.id.tv_wind);
		aqiView = (AqiSeekView) findViewById(R.id.aqi_view);
		aqiText = (TextView) findViewById(R.id.tv_aqi);
		indexGrid = (NoScrollGridView) findViewById(R.id.gv_index);
		// 定义gridview的点击事件发生时的监听器
		indexGrid.setOnItemClickListener(new IndexItemClickListener(this));
		// The popup casts its context to Activity, so activity must already be set when this runs.
		cityPicker = new OptionsPopupWindow(activity);

		CityIndex cityIndex = new CityIndex(activity);
		this.provinceNames = cityIndex.getProvinceNames();
		this.cityNames = cityIndex.getCityNames();
		this.areaInfos = cityIndex.getAreaInfos();
		this.areaNames = cityIndex.getAreaNames();
		this.cityPicker.setPicker(this.provinceNames, this.cityNames,
				this.areaNames, true);
		this.cityPicker.setLabels("省", "市", "区");
		// Starts at the first province and first city; setSelectOptions always resets the district
		// wheel to 0.
		this.cityPicker.setSelectOptions(0, 0);
		// A submit tap in the popup calls onOptionsSelect with the three wheel positions.
		this.cityPicker.setOnOptionsSelectListener(this);

		// 定义城市选择器
		cityNameText.setOnClickListener(new PopupShowListener(this));

	}

	@Override
	public void onOptionsSelect(int options1, int options2, int options3) {

		// 获取城位置名称和城市代码传入到SharePreference中

		AreaInfos areaInfo = WeatherActivity.this.areaInfos.get(options1).get(
				options2).get(options3);
		String cityname = areaInfo.getArea_name();
		String cityid = areaInfo.getArea_code();
		// Stored under the same encoded keys that SplashActivity writes, then read back at once by
		// loadWeather.
		PreferenceUtil.putPreference(activity, "cityname",
				ShareUtil.urlEncode(cityname));
		PreferenceUtil.putPreference(activity, "cityid",
				ShareUtil.urlEncode(cityid));
		loadWeather();

	}

	/**
	 * 解析天气数据中的前一天，最后一天和今天的数据，并把它设到相应的控件上<br/>
	 * 
	 * @param result
	 * @throws JSONException
	 */
	public void parseWeather(String result) throws JSONException {

		JSONObject jsonObject = new JSONObject(result);
		// A filled list is replaced by a new one rather than cleared, so the adapter from the last
		// parse keeps its old list; an empty list is reused as it is.
		if (this.indexInfos != null && !this.indexInfos.isEmpty()) {
			this.indexInfos = new ArrayList<IndexInfos>();
		}
		// optInt gives 0 for a missing errNum too, so a reply without that key takes the success
		// branch.
		if (jsonObject.optInt("errNum") == 0) {
			JSONObject jsonObjectData = jsonObject.optJSONObject("retData");

			// 定义城市名称到顶部
			String city = jsonObjectData.optString("city");
			cityNameText.setText(city);
			// 找到代表今天天气的JSONObject

			JSONObject JSONObjectToday = jsonObjectData.optJSONObject("today");
			Typeface typeFace = Typeface.createFromAsset(
					activity.getAssets(), "fonts/everynote_number.ttf");
			String latestTem = JSONObjectToday.optString("curTemp");
			tempText.setText(TemperatureFormatter.format(latestTem));
			tempText.setTypeface(typeFace);
			// aqi更改
			String aqit = JSONObjectToday.optString("aqi");
			// A JSON null arrives as the text "null", a missing key as "". In that case a random
			// progress below 30 is shown.
			if (TextUtils.isEmpty(aqit) || "null".equals(aqit)) {
				aqiView.setProgress(new Random().nextInt(30));
			} else {
				// Progress is the AQI divided by three with integer division, e.g. 155 gives 51.
				int tempAqi = Integer.valueOf(aqit);
				aqiView.setProgress(tempAqi / 3);
			}
			// Gets the raw text, including the empty and "null" cases handled above.
			aqiText.setText(WeatherIcons.getAirQualityLevel(aqit));

			// 定义今天的风级和风向
			String fengli = JSONObjectToday.optString("fengli");
			String fengxiang = JSONObjectToday.optString("fengxiang");
			windText.setText(fengli + "  " + fengxiang);
			// 定义日期和星期
			String date = JSONObjectToday.optString("date");
			String dateWeek = JSONObjectToday.optString("week");
			dateText.setText(date + "   " + dateWeek);

			// 定义气候 ，如晴天
			String climate = JSONObjectToday.optString("type");
			weatherTypeText.setText(climate);

			// 定义当天的指数
			JSONArray indexJSONArray = JSONObjectToday.optJSONArray("index");
			// A null element returns from parseWeather at once: the grid, forecast cards and day
			// tiles then keep what the previous load showed.
			for (int i = 0, len = indexJSONArray.length(); i < len; i++) {
				IndexInfos indexInfo = new IndexInfos();
				JSONObject tobj = indexJSONArray.optJSONObject(i);
				if (tobj == null) {
					return;
				}
				indexInfo.setIndex_logo(tobj.optString("code"));
				indexInfo.setIndex_content(tobj.optString("details"));
				indexInfo.setIndex_value(tobj.optString("index"));
				indexInfo.setIndex_title(tobj.optString("name"));
				this.indexInfos.add(indexInfo);
			}
			// 定义indexGrid的adapter
			this.indexAdapter = new IndexAdapter(activity, indexInfos);
			indexGrid.setAdapter(indexAdapter);

			if (this.forecastList != null && !this.forecastList.isEmpty()) {

				this.forecastList = new ArrayList<ShareInfo>();

			}
			JSONArray historyArray = jsonObjectData.optJSONArray("history");
			JSONObject dayInfo = historyArray.optJSONObject(historyArray
					.length() - 1);
			// 昨天的数据直接拿最后一个history中的值
			this.forecastList.add(parseForecast(dayInfo));
			// 今天的数据
			this.forecastList.add(parseForecast(JSONObjectToday));

			// Each forecast day is appended after today, so forecast[0] lands at position 2.
			JSONArray forecastArry = jsonObjectData.optJSONArray("forecast");
			for (int index = 0; index < forecastArry.length(); index++) {
				dayInfo = forecastArry.optJSONObject(index);
				ShareInfo forecast = parseForecast(dayInfo);
				this.forecastList.add(forecast);
			}

			bindForecast(this.forecastList);

			// One tile per list entry: history day, today, then each forecast day, limited by the
			// six dayViewIds.
			for (int index = 0, size = forecastList.size(); index < size; index++) {

				bindDayView(forecastList.get(index), index);
			}

		} else {
			// 定义错误的提示
			Toast.makeText(activity, "暂未获取到数据，请稍后再试！",
					Toast.LENGTH_SHORT).show();

		}

	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather);
		// Must come before initViews and loadWeather, which both pass activity as their Context.
		this.activity = this;
		this.focusView = this.getCurrentFocus();
		UmengUpdateAgent.update(this);
		initViews();
		loadWeather();
	}

	protected void onPause() {

		super.onPause();
		// Page-tracking pause and resume are reported in pairs from the matching lifecycle
		// callbacks.
		PageTracker.onPagePause(this);
	}

	protected void onResume() {

		super.onResume();
		PageTracker.onPageResume(this);
	}

}
