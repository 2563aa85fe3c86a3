/*
 * Stand-in for the weather API (apis.baidu.com, /apistore/weatherservice/recentweathers): it answers for the city
 * the request names (cityid, else cityname) with the last week, today and the next four days counted from the
 * current date, their values taken from stubs/server/data/weather-api.json; an unknown city gets the error form.
 */
package standin;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds every reply from the data file alone, choosing each daily value by the date's epoch day
 * modulo its list length. A given city and date therefore always give the same answer, and the
 * values repeat in cycles, whereas the real service reports observed and forecast weather.
 */
final class WeatherApi implements StandInServer.Host {

	static final String PATH = "/apistore/weatherservice/recentweathers";
	private static final String[] WEEK = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
	private static final int HISTORY_DAYS = 7;
	private static final int FORECAST_DAYS = 4;

	private final JSONObject data;

	WeatherApi() {
		try {
			data = new JSONObject(StandInServer.data("weather-api.json"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Response handle(Request request) throws Exception {
		if (!PATH.equals(request.path)) {
			return null;
		}
		JSONObject city = find("code", request.param("cityid"));
		if (city == null) {
			city = find("name", request.param("cityname"));
		}
		JSONObject reply = new JSONObject();
		if (city == null) {
			reply.put("errNum", -1);
			reply.put("errMsg", "city not found");
			reply.put("retData", new JSONObject());
			return Response.json(reply.toString());
		}
		LocalDate today = LocalDate.now();
		JSONArray history = new JSONArray();
		for (int i = HISTORY_DAYS; i > 0; i--) {
			history.put(day(city, today.minusDays(i)).put("aqi", aqi(city, today.minusDays(i))));
		}
		JSONObject now = day(city, today);
		now.put("aqi", aqi(city, today));
		// The integer mean of the day's computed high and low stands in for a measured current
		// temperature.
		now.put("curTemp", (temperature(city, "high", today) + temperature(city, "low", today)) / 2 + "℃");
		now.put("index", index(today));
		JSONArray forecast = new JSONArray();
		for (int i = 1; i <= FORECAST_DAYS; i++) {
			forecast.put(day(city, today.plusDays(i)));
		}
		JSONObject retData = new JSONObject();
		retData.put("city", city.getString("name"));
		retData.put("cityid", city.getString("code"));
		retData.put("today", now);
		retData.put("history", history);
		retData.put("forecast", forecast);
		reply.put("errNum", 0);
		reply.put("errMsg", "success");
		reply.put("retData", retData);
		return Response.json(reply.toString());
	}

	private JSONObject find(String key, String value) throws Exception {
		JSONArray cities = data.getJSONArray("cities");
		for (int i = 0; value != null && i < cities.length(); i++) {
			if (value.equals(cities.getJSONObject(i).getString(key))) {
				return cities.getJSONObject(i);
			}
		}
		return null;
	}

	/** The city's entry of a list for the date: the lists are walked one step a day. */
	private static Object pick(JSONArray values, LocalDate date) throws Exception {
		return values.get((int) Math.floorMod(date.toEpochDay(), (long) values.length()));
	}

	private int temperature(JSONObject city, String which, LocalDate date) throws Exception {
		int shift = "high".equals(which) ? 0 : 3;
		return city.getInt(which) + (Integer) pick(data.getJSONArray("swing"), date.plusDays(shift));
	}

	private static Object aqi(JSONObject city, LocalDate date) throws Exception {
		return pick(city.getJSONArray("aqi"), date);
	}

	private JSONObject day(JSONObject city, LocalDate date) throws Exception {
		JSONArray wind = (JSONArray) pick(city.getJSONArray("winds"), date);
		JSONObject day = new JSONObject();
		day.put("date", date.toString());
		day.put("week", WEEK[date.getDayOfWeek().getValue() - 1]);
		day.put("fengxiang", wind.getString(0));
		day.put("fengli", wind.getString(1));
		day.put("hightemp", temperature(city, "high", date) + "℃");
		day.put("lowtemp", temperature(city, "low", date) + "℃");
		day.put("type", pick(city.getJSONArray("types"), date));
		return day;
	}

	private JSONArray index(LocalDate date) throws Exception {
		JSONArray kinds = data.getJSONArray("index");
		JSONArray index = new JSONArray();
		for (int i = 0; i < kinds.length(); i++) {
			JSONObject kind = kinds.getJSONObject(i);
			JSONObject level = (JSONObject) pick(kind.getJSONArray("levels"), date.plusDays(i));
			index.put(new JSONObject().put("code", kind.getString("code")).put("name", kind.getString("name"))
					.put("index", level.getString("index")).put("details", level.getString("details")));
		}
		return index;
	}
}
