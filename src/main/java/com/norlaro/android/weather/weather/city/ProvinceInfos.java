/*
 * Holds one province as parsed from the city asset: its id text, which ProvinceIdComparator reads
 * as an integer, its name, and the list of its cities. The setters store the values as given and
 * the getters return them unchanged, and the class is Serializable.
 */
package com.norlaro.android.weather.weather.city;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceInfos implements Serializable {
    private ArrayList<CityInfos> province_citys;
    private String province_ids;
    private String province_name;

    public ArrayList<CityInfos> getProvince_citys() {
        return this.province_citys;
    }

    public String getProvince_ids() {
        return this.province_ids;
    }

    public String getProvince_name() {
        return this.province_name;
    }

    public void setProvince_citys(ArrayList<CityInfos> province_citys) {
        this.province_citys = province_citys;
    }

    public void setProvince_ids(String province_ids) {
        this.province_ids = province_ids;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
}
