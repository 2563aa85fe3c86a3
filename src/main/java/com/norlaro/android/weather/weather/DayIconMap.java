package com.norlaro.android.weather.weather;

import java.util.HashMap;

/**
 * Maps exact weather text to a day value. Keys must match verbatim. "浮尘" and "霾" share one value.
 */
final class DayIconMap extends HashMap<String, Integer> {
    DayIconMap() {
        this.put("晴", 2130837678);
        this.put("多云", 2130837679);
        this.put("阴", 2130837690);
        this.put("阵雨", 2130837693);
        this.put("雷阵雨", 2130837694);
        this.put("雷阵雨伴有冰雹", 2130837695);
        this.put("雨夹雪", 2130837696);
        this.put("小雨", 2130837697);
        this.put("中雨", 2130837698);
        this.put("大雨", 2130837699);
        this.put("暴雨", 2130837680);
        this.put("阵雪", 2130837683);
        this.put("小雪", 2130837684);
        this.put("中雪", 2130837685);
        this.put("大雪", 2130837686);
        this.put("暴雪", 2130837687);
        this.put("雾", 2130837688);
        this.put("冻雨", 2130837689);
        this.put("沙城暴", 2130837691);
        this.put("浮尘", 2130837692);
        this.put("霾", 2130837692);
        this.put("无", 2130837707);
    }
}
