/*
 * Picks a drawable resource for a weather description and a text label for an air-quality index.
 * getIconForTime chooses day or night from the device clock and passes the choice to getIcon.
 * getIcon tries the exact-name maps first and then falls back on key characters in the text.
 */
package com.norlaro.android.weather.weather;

import android.text.TextUtils;

import com.norlaro.android.weather.R;

import java.util.Calendar;
import java.util.Map;

public class WeatherIcons {
    private static Map<String, Integer> dayIcons = new DayIconMap();
    private static Map<String, Integer> nightIcons = new NightIconMap();
    public static final String[] cityNames = new String[]{"北京", "张家口", "杭州", "朔州"};

    public static int getIconForTime(String weather) {
        // Hours 6 through 19 count as day, so 19:59 gets a day icon and 20:00 a night one.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int icon;
        if (hour >= 6 && hour <= 19) {
            icon = getIcon(weather, false);
        } else {
            icon = getIcon(weather, true);
        }

        return icon;
    }

    public static int getIcon(String weather, boolean night) {
        Integer mapped;
        if (night) {
            mapped = nightIcons.get(weather);
            // The night map holds fewer names, so any other condition takes its day icon.
            if (mapped == null || mapped == 0) {
                mapped = dayIcons.get(weather);
            }
        } else {
            mapped = dayIcons.get(weather);
        }

        int icon;
        // Unmapped text is matched by single characters in this order, so a description holding
        // both the snow and the rain character gets the snow icon. A null weather reaches contains
        // and throws, since HashMap.get(null) simply returns null.
        if (mapped != null && mapped != 0) {
            icon = mapped;
        } else if (weather.contains("雪")) {
            icon = R.drawable.weather_day_14;
        } else if (weather.contains("雨") && !weather.contains("云")) {
            icon = R.drawable.weather_day_7;
        } else if (weather.contains("尘")) {
            icon = R.drawable.weather_day_20;
        } else if (weather.contains("雾")) {
            icon = R.drawable.weather_day_18;
        } else if (night) {
            icon = R.drawable.weather_day_1;
        } else {
            icon = R.drawable.weather_day_0;
        }

        return icon;
    }

    /**
     * Null, empty or the literal text "null" gives "空气良好". Otherwise the thresholds are 50/100/150/200,
     * and 200 and above gives "污染严重". Non-numeric text makes Integer.valueOf throw.
     */
    public static String getAirQualityLevel(String aqi) {
        String result;
        if (!TextUtils.isEmpty(aqi) && !"null".equals(aqi)) {
            // For example, "120" is not below 100 but is below 150, which gives "空气一般".
            int value = Integer.valueOf(aqi);
            String level;
            if (value < 50) {
                level = "空气清新";
            } else if (value < 100) {
                level = "空气良好";
            } else if (value < 150) {
                level = "空气一般";
            } else if (value < 200) {
                level = "空气污染";
            } else if (value < 300) {
                level = "污染严重";
            } else {
                level = "污染严重";
            }

            result = level;
        } else {
            result = "空气良好";
        }

        return result;
    }
}
