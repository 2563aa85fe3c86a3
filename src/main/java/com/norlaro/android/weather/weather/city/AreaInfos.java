package com.norlaro.android.weather.weather.city;

import java.io.Serializable;

/**
 * One area (district or county) of city_code.json: its numeric id, its name and the weather code the API takes.
 */
public class AreaInfos implements Serializable {
    private String area_ids;
    private String area_name;
    private String area_code;

    public String getArea_ids() {
        return area_ids;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }
}
