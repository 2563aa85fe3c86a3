package com.norlaro.android.weather.weather;

import java.util.HashMap;

/**
 * Night overrides only. Any key missing here falls back to DayIconMap.
 */
final class NightIconMap extends HashMap<String, Integer> {
    NightIconMap() {
        this.put("晴", 2130837700);
        this.put("多云", 2130837701);
        this.put("阵雨", 2130837706);
        this.put("阵雪", 2130837702);
        this.put("雾", 2130837703);
        this.put("沙城暴", 2130837704);
        this.put("浮尘", 2130837705);
    }
}
