/*
 * Maps the few condition names that have a separate night drawable. WeatherIcons.getIcon looks
 * here first at night and uses the day map for every other name.
 */
package com.norlaro.android.weather.weather;

import com.norlaro.android.weather.R;

import java.util.HashMap;

final class NightIconMap extends HashMap<String, Integer> {
    NightIconMap() {
        this.put("晴", R.drawable.weather_night_0);
        this.put("多云", R.drawable.weather_night_1);
        this.put("阵雨", R.drawable.weather_night_3);
        this.put("阵雪", R.drawable.weather_night_13);
        this.put("雾", R.drawable.weather_night_18);
        this.put("沙城暴", R.drawable.weather_night_20);
        this.put("浮尘", R.drawable.weather_night_29);
    }
}
