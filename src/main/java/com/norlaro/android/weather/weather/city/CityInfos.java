/*
 * Holds one city's id, name and list of areas for serialization, with each field filled and read
 * through its plain getter and setter.
 */
package com.norlaro.android.weather.weather.city;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One city of city_code.json with its areas, sorted by numeric id.
 */
public class CityInfos implements Serializable {
    private String city_ids;
    private String city_name;
    private ArrayList<AreaInfos> city_areas;

    public String getCity_ids() {
        return city_ids;
    }

    public String getCity_name() {
        return city_name;
    }

    /**
     * The same list object is handed out and taken in by the setter, with no copy made, so changes
     * made through it alter this city's areas.
     */
    public ArrayList<AreaInfos> getCity_areas() {
        return city_areas;
    }

    public void setCity_ids(String city_ids) {
        this.city_ids = city_ids;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCity_areas(ArrayList<AreaInfos> city_areas) {
        this.city_areas = city_areas;
    }
}
