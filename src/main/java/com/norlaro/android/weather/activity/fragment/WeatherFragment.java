/*
 * Shows weather for the city saved in preferences. onCreateView sets activity and the views and
 * loads the city lists into the picker, then loadWeather queues a request that carries handler.
 * WeatherHandler later passes the JSON text to parseWeather, which fills the current conditions
 * and the life index grid. It then builds forecastList as the last history day, today and each
 * forecast day, in that order, and bindForecast and bindDayView read that list by position. A city
 * pick writes the encoded name and code to preferences and calls loadWeather again, which reads
 * them back.
 */
package com.norlaro.android.weather.activity.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.WeatherRequest;
import com.android.volley.RequestQueue;
import com.bigkoo.pickerview.OnOptionsSelectListener;
import com.bigkoo.pickerview.OptionsPopupWindow;
import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.adapter.IndexAdapter;
import com.norlaro.android.weather.activity.entity.IndexInfos;
import com.norlaro.android.weather.activity.entity.ShareInfo;
import com.norlaro.android.weather.activity.view.AqiSeekView;
import com.norlaro.android.weather.activity.view.NoScrollGridView;
import com.norlaro.android.weather.net.RequestFactory;
import com.norlaro.android.weather.net.RequestQueueProvider;
import com.norlaro.android.weather.util.DateFormatUtil;
import com.norlaro.android.weather.util.PreferenceUtil;
import com.norlaro.android.weather.util.ShareUtil;
import com.norlaro.android.weather.util.TemperatureFormatter;
import com.norlaro.android.weather.weather.WeatherIcons;
import com.norlaro.android.weather.weather.city.AreaInfos;
import com.norlaro.android.weather.weather.city.CityIndex;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows current weather, life indices, the day strip and the three-day forecast. City picks come
 * back through onOptionsSelect(int, int, int).
 */
public class WeatherFragment extends Fragment implements
		OnOptionsSelectListener {

	/**
	 * Set in onCreateView. IndexItemClickListener and WeatherHandler use it for dialogs, toasts,
	 * file saving and asset reading.
	 */
	Activity activity;
	private View rootView;
	private TextView tempText = null;// 温度
	private TextView dateText = null;// 日期
	private TextView typeText = null;// 天气类型
	private TextView cityText = null;
	private TextView windText = null;
	private AqiSeekView aqiView = null;
	private TextView aqiText = null;
	/**
	 * Package-private so that IndexItemClickListener can map a clicked grid position back to its
	 * entry.
	 */
	ArrayList<IndexInfos> indexInfos = new ArrayList<IndexInfos>();// 指数
	private NoScrollGridView indexGrid;
	private IndexAdapter indexAdapter;
	/**
	 * Filled by parseWeather in a fixed order: index 0 is the last history day, 1 is today, and 2
	 * onward are the forecast days.
	 */
	private ArrayList<ShareInfo> forecastList = new ArrayList<ShareInfo>();
	/**
	 * Set by loadWeather; WeatherHandler saves each response that has retData under this URL.
	 */
	String requestUrl;

	OptionsPopupWindow cityPicker;

	private ArrayList<String> provinceNames = new ArrayList<String>();// 省，直辖市
	private ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();// 城市
	/**
	 * Indexed [province][city][area] by onOptionsSelect to find the picked area's name and code.
	 */
	private ArrayList<ArrayList<ArrayList<AreaInfos>>> areaInfos = new ArrayList<ArrayList<ArrayList<AreaInfos>>>();// 地区
	/**
	 * initViews fills this from CityIndex.getAreaNames() and gives it to the picker as the third
	 * level of options.
	 */
	private ArrayList<ArrayList<ArrayList<String>>> areaCodes = new ArrayList<ArrayList<ArrayList<String>>>();// 地区

	// volley
	private RequestQueue requestQueue;
	private RequestFactory weatherRequester;
	/**
	 * Handler's no-argument constructor binds it to the Looper of the thread that creates this
	 * fragment, so handleMessage runs on that thread.
	 */
	private WeatherHandler handler = new WeatherHandler(this);

	/**
	 * bindForecastItem reads only indexes 1 to 3, so entry d is the card that shows
	 * forecastList.get(d).
	 */
	private int[] forecastViewIds = new int[] { R.id.weather_forecast1,
			R.id.weather_forecast1, R.id.weather_forecast2,
			R.id.weather_forecast3 };
	/**
	 * One slot per forecastList position, in order: one history day, today and up to four forecast
	 * days.
	 */
	private int[] dayViewIds = new int[] { R.id.weather_day1,
			R.id.weather_day2, R.id.weather_day3, R.id.weather_day4,
			R.id.weather_day5, R.id.weather_day6 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.widget_weather_chinesy,
				container, false);
		// Stored before initViews and loadWeather, which both pass it wherever a Context is
		// needed.
		activity = getActivity();
		rootView = view;
		initViews(view);
		loadWeather();

		return view;
	}

	// 解析一天的天气数据
	private ShareInfo parseForecast(JSONObject forecastObject) {
		// ShareInfo's fields serve as slots here: name holds the date, desc the fengli value,
		// iconUrl the fengxiang value, content the high and extra the low temperature, url the
		// weekday and tag the weather type. bindDayView and bindForecastItem read them back by
		// this mapping.
		ShareInfo info = new ShareInfo();
		info.setName(forecastObject.optString("date"));
		info.setDesc(forecastObject.optString("fengli"));
		info.setIconUrl(forecastObject.optString("fengxiang"));
		info.setContent(forecastObject.optString("hightemp"));
		info.setExtra(forecastObject.optString("lowtemp"));
		info.setUrl(forecastObject.optString("week"));
		info.setTag(forecastObject.optString("type"));

		return info;
	}

	/**
	 * Runs on view creation and after every city pick. The stored name and id are already
	 * URL-encoded by onOptionsSelect(int, int, int), so they are appended to the query unchanged.
	 */
	private void loadWeather() {
		weatherRequester = RequestFactory.getInstance();
		requestQueue = RequestQueueProvider.getInstance(activity).getRequestQueue();
		String cityName = (String) PreferenceUtil.getPreference(activity,
				"cityname", ShareUtil.getDefaultCityName());
		String cityId = (String) PreferenceUtil.getPreference(activity,
				"cityid", ShareUtil.getDefaultCityId());
		requestUrl = "http://apis.baidu.com/apistore/weatherservice/recentweathers?cityname="
				+ cityName + "&cityid=" + cityId;
		// The handler goes with the request. WeatherHandler acts on message code 201, whose obj is
		// the response text, and on code 301, which shows the asset data instead.
		WeatherRequest request = weatherRequester.createRequest(activity, requestUrl,
				handler);
		requestQueue.add(request);
	}

	private void initViews(View view) {
		cityText = (TextView) view.findViewById(R.id.location);
		typeText = (TextView) view.findViewById(R.id.weather_type);
		tempText = (TextView) view.findViewById(R.id.temp);

		dateText = (TextView) view.findViewById(R.id.date);
		windText = (TextView) view.findViewById(R.id.wind);
		aqiView = (AqiSeekView) view.findViewById(R.id.aqi);
		aqiText = (TextView) view.findViewById(R.id.aqi_text);
		// GridView
		indexGrid = (NoScrollGridView) view
				.findViewById(R.id.weather_index_info);

		// The listener reads indexInfos at click time, so it still matches the grid after
		// parseWeather replaces the list.
		indexGrid.setOnItemClickListener(new IndexItemClickListener(this));

		cityPicker = new OptionsPopupWindow(activity);
		CityIndex cityIndex = new CityIndex(activity);
		provinceNames = cityIndex.getProvinceNames();
		cityNames = cityIndex.getCityNames();
		areaInfos = cityIndex.getAreaInfos();
		// onOptionsSelect(int, int, int) indexes areaInfos with the picker's three positions, so it must line up
		// entry for entry with the lists passed to the picker.
		areaCodes = cityIndex.getAreaNames();

		// The nested lists line up by position: entry p of cityNames lists the cities of province
		// p, and areaCodes.get(p).get(c) lists the areas of that city.
		cityPicker.setPicker(provinceNames, cityNames, areaCodes, true);// 三级联动效果
		// 设置选择的三级单位
		cityPicker.setLabels("省", "市", "区");
		cityPicker.setSelectOptions(0, 0);
		// 监听确定选择按钮
		cityPicker.setOnOptionsSelectListener(this);
		// 显示
		cityText.setOnClickListener(new ShowPickerListener(this, view));
	}

	private void bindDayView(ShareInfo shareInfo, int timeIndex) {
		int viewId = dayViewIds[timeIndex];
		View dayView = rootView.findViewById(viewId);

		TextView dayDate = (TextView) dayView
				.findViewById(R.id.weather_day_title);
		TextView weekText = (TextView) dayView
				.findViewById(R.id.weather_date_text);
		ImageView dayIcon = (ImageView) dayView
				.findViewById(R.id.weather_day_icon);
		TextView dayTemp = (TextView) dayView.findViewById(R.id.weather_date);
		// The title view shows the weekday (url) and weekText shows the date.
		dayDate.setText(shareInfo.getUrl());

		// Slot 0 holds the last history day and slot 1 holds today, so their weekday is replaced
		// by a fixed label.
		if (timeIndex == 0) {
			dayDate.setText("昨天");
		} else if (timeIndex == 1) {
			dayDate.setText("今天");
		}

		weekText.setText(DateFormatUtil.toMonthDay(shareInfo.getName()));
		dayIcon.setBackgroundResource(WeatherIcons.getIconForTime(shareInfo
				.getTag()));

		String lowtemp = TemperatureFormatter.format(shareInfo.getExtra());
		String hightemp = shareInfo.getContent();
		dayTemp.setText(lowtemp + "/" + hightemp);

	}

	/**
	 * Positions 1 to 3 are today and the first two forecast days. Position 0, the history day,
	 * appears only in the day strip.
	 */
	private void bindForecast(ArrayList<ShareInfo> forecastList) {
		bindForecastItem(forecastList, 1);// 今天预报
		bindForecastItem(forecastList, 2);// 明天预报
		bindForecastItem(forecastList, 3);// 后天预报
	}

	/**
	 * 解析创建预报
	 * 
	 * @param forecastList
	 * @param d
	 *            参数表示天数
	 */
	private void bindForecastItem(ArrayList<ShareInfo> forecastList, int d) {

		// d must be 1 to 3 because it picks both the forecastList entry and the card in
		// forecastViewIds. Any d other than 1 or 2 gets the third title.
		ShareInfo shareInfo = forecastList.get(d);
		int viewId = forecastViewIds[d];
		View forecastView = rootView.findViewById(viewId);
		TextView forecastTitle = (TextView) forecastView
				.findViewById(R.id.weather_forecast_title);
		ImageView forecastIcon = (ImageView) forecastView
				.findViewById(R.id.weather_forecast_icon);
		// These locals shadow the fields tempText and aqiText, so only the card's own views
		// change. The local aqiText shows the weather type.
		TextView tempText = (TextView) forecastView
				.findViewById(R.id.weather_forecast_temp_range);
		TextView aqiText = (TextView) forecastView
				.findViewById(R.id.weather_forecast_desc);

		// 设置预报的标题
		if (d == 1) {
			forecastTitle.setText("今天预报");
		} else if (d == 2) {
			forecastTitle.setText("明天预报");
		} else {
			forecastTitle.setText("后天预报");
		}
		String type = shareInfo.getTag();
		aqiText.setText(type);
		forecastIcon.setBackgroundResource(WeatherIcons.getIconForTime(shareInfo
				.getTag()));

		String low = shareInfo.getExtra();
		String high = shareInfo.getContent();
		tempText.setText(low + "~" + high);

	}

	// 选择城市后保存城市信息并重新加载天气
	@Override
	public void onOptionsSelect(int options1, int options2, int options3) {
		AreaInfos areaInfo = areaInfos.get(options1).get(options2)
				.get(options3);
		String cityName = areaInfo.getArea_name();
		String cityId = areaInfo.getArea_code();
		PreferenceUtil.putPreference(activity, "cityname",
				ShareUtil.urlEncode(cityName));
		PreferenceUtil.putPreference(activity, "cityid",
				ShareUtil.urlEncode(cityId));

		// Runs after both writes, since loadWeather reads the two keys back to build the new URL.
		loadWeather();// 加载天气信息
	}

	public void parseWeather(String result) throws JSONException// 解析加载天气数据
	{
		JSONObject jsonObject = new JSONObject(result);// 解析结果数据
		// A new list replaces the old one, so the adapter built by the previous call keeps its own
		// data until setAdapter swaps it out.
		if (indexInfos != null && !indexInfos.isEmpty()) {
			indexInfos = new ArrayList<IndexInfos>();
		}
		// errNum
		if (jsonObject.optInt("errNum") == 0) {
			JSONObject retData = jsonObject.optJSONObject("retData");// 有效数据
			String city = retData.optString("city");
			cityText.setText(city);
			JSONObject today_weather = retData.optJSONObject("today");
			// 创建typeface字体对象
			Typeface typeFace = Typeface.createFromAsset(activity.getAssets(),
					"fonts/everynote_number.ttf");
			String temp = today_weather.optString("curTemp");
			tempText.setText(TemperatureFormatter.format(temp));
			tempText.setTypeface(typeFace);// 设置字体样式
			String aqiString = today_weather.optString("aqi");
			// optString gives the text "null" for a JSON null and "" for a missing key. The bar
			// takes a third of the AQI, so 150 becomes 50. Without a value it shows a random 0 to 29.
			if (!TextUtils.isEmpty(aqiString) && !"null".equals(aqiString)) {
				aqiView.setProgress(Integer.valueOf(aqiString) / 3);
			} else {
				aqiView.setProgress(new Random().nextInt(30));
			}
			aqiText.setText(WeatherIcons.getAirQualityLevel(aqiString));
			String fengli = today_weather.optString("fengli");
			String fengxiang = today_weather.optString("fengxiang");
			windText.setText(fengli + "  " + fengxiang);

			String date = today_weather.optString("date");
			String week = today_weather.optString("week");
			dateText.setText(date + "   " + week);

			String type = today_weather.optString("type");
			typeText.setText(type);
			// Each entry's code picks the grid icon (IndexAdapter adds the zs_ic_ prefix). Its
			// name and details feed the grid title and the click dialog.
			JSONArray index = today_weather.optJSONArray("index");
			int length = index.length();
			for (int i = 0; i < length; i++) {
				IndexInfos indexInfo = new IndexInfos();
				JSONObject indexJSONObject = index.optJSONObject(i);
				if (indexJSONObject == null) {
					return;
				}
				indexInfo.setIndex_logo(indexJSONObject.optString("code"));
				indexInfo.setIndex_content(indexJSONObject.optString("details"));
				indexInfo.setIndex_value(indexJSONObject.optString("index"));
				indexInfo.setIndex_title(indexJSONObject.optString("name"));
				indexInfos.add(indexInfo);
			}
			indexAdapter = new IndexAdapter(activity, indexInfos);// 填充适配器
			indexGrid.setAdapter(indexAdapter);
			// future
			if (forecastList != null && !forecastList.isEmpty())
			{
				// This is the same replace-when-non-empty step as for indexInfos, so a reload does
				// not append to the previous days.
				forecastList = new ArrayList<ShareInfo>();
			}
			JSONArray history = retData.optJSONArray("history");
			// Only the last history entry is used. It goes at position 0, ahead of today at
			// position 1 and the forecast days from position 2.
			JSONObject foreObject = history.optJSONObject(history.length() - 1);
			forecastList.add(parseForecast(foreObject));
			forecastList.add(parseForecast(today_weather));
			JSONArray forecast = retData.optJSONArray("forecast");
			for (int i = 0; i < forecast.length(); i++) {
				JSONObject futureJObject = forecast.optJSONObject(i);
				ShareInfo shareInfo = parseForecast(futureJObject);
				forecastList.add(shareInfo);
			}
			// forecastList needs at least four entries here, since positions 1 to 3 are read.
			bindForecast(forecastList);
			int size = forecastList.size();
			// Each entry also fills the day-strip slot at the same position.
			for (int i = 0; i < size; i++) {
				ShareInfo shareInfo = forecastList.get(i);
				bindDayView(shareInfo, i);
			}
		} else {
			// A non-zero errNum only shows a short toast, and the views keep what the previous
			// load showed.
			Toast.makeText(activity, "暂未获取到数据，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}

}
