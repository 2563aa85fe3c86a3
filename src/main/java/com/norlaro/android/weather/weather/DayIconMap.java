/*
 * Maps Chinese daytime weather-condition names to day icon drawables; the map is filled once in
 * the constructor. WeatherIcons uses it for daytime lookups and as the fallback for names the
 * night map lacks. Lookups need an exact string match, so any other wording goes to the keyword
 * fallbacks in WeatherIcons.getIcon.
 */
package com.norlaro.android.weather.weather;

import com.norlaro.android.weather.R;

import java.util.HashMap;

final class DayIconMap extends HashMap<String, Integer> {
    DayIconMap() {
        this.put("晴", R.drawable.weather_day_0);
        this.put("多云", R.drawable.weather_day_1);
        this.put("阴", R.drawable.weather_day_2);
        this.put("阵雨", R.drawable.weather_day_3);
        this.put("雷阵雨", R.drawable.weather_day_4);
        this.put("雷阵雨伴有冰雹", R.drawable.weather_day_5);
        this.put("雨夹雪", R.drawable.weather_day_6);
        this.put("小雨", R.drawable.weather_day_7);
        this.put("中雨", R.drawable.weather_day_8);
        this.put("大雨", R.drawable.weather_day_9);
        this.put("暴雨", R.drawable.weather_day_10);
        this.put("阵雪", R.drawable.weather_day_13);
        this.put("小雪", R.drawable.weather_day_14);
        this.put("中雪", R.drawable.weather_day_15);
        this.put("大雪", R.drawable.weather_day_16);
        this.put("暴雪", R.drawable.weather_day_17);
        this.put("雾", R.drawable.weather_day_18);
        this.put("冻雨", R.drawable.weather_day_19);
        this.put("沙城暴", R.drawable.weather_day_20);
        this.put("浮尘", R.drawable.weather_day_29);
        // This key and the one above share one drawable.
        this.put("霾", R.drawable.weather_day_29);
        this.put("无", R.drawable.weather_no);
    }
}
