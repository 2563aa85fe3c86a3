/*
 * Flattens the province tree loaded by CityLoader into four parallel nested lists, built in one
 * pass in the constructor: province names, city names per province, and area names and area
 * objects per city. The same indexes address every list, so cityNames.get(p).get(c) and
 * areaNames.get(p).get(c) describe the same city. A caller can therefore walk the names and pick
 * the matching AreaInfos. Each new instance reloads and parses the asset.
 */
package com.norlaro.android.weather.weather.city;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public class CityIndex {
    private ArrayList<ArrayList<ArrayList<AreaInfos>>> areaInfos;
    private ArrayList<ArrayList<ArrayList<String>>> areaNames;
    private ArrayList<ArrayList<String>> cityNames;
    private ArrayList<String> provinceNames;

    public CityIndex(Context context) {
        this.areaInfos = new ArrayList();
        this.provinceNames = new ArrayList();
        this.cityNames = new ArrayList();
        this.areaNames = new ArrayList();
        // loadProvinces returns null when the asset is missing or empty, and calling iterator() on
        // that null throws.
        Iterator provinceIterator = CityLoader.getInstance().loadProvinces(context).iterator();

        while(provinceIterator.hasNext()) {
            ProvinceInfos province = (ProvinceInfos)provinceIterator.next();
            this.provinceNames.add(province.getProvince_name());
            ArrayList cities = province.getProvince_citys();
            ArrayList provinceCityNames = new ArrayList();
            ArrayList provinceAreaInfos = new ArrayList();
            ArrayList provinceAreaNames = new ArrayList();
            Iterator cityIterator = cities.iterator();

            while(cityIterator.hasNext()) {
                CityInfos city = (CityInfos)cityIterator.next();
                provinceCityNames.add(city.getCity_name());
                ArrayList areas = city.getCity_areas();
                ArrayList cityAreaInfos = new ArrayList();
                ArrayList cityAreaNames = new ArrayList();
                Iterator areaIterator = areas.iterator();

                while(areaIterator.hasNext()) {
                    AreaInfos area = (AreaInfos)areaIterator.next();
                    cityAreaInfos.add(area);
                    cityAreaNames.add(area.getArea_name());
                }

                // Each inner list is added only after it is filled, in city order, which keeps the
                // indexes of all four structures aligned.
                provinceAreaNames.add(cityAreaNames);
                provinceAreaInfos.add(cityAreaInfos);
            }

            this.areaNames.add(provinceAreaNames);
            this.areaInfos.add(provinceAreaInfos);
            this.cityNames.add(provinceCityNames);
        }

    }

    /**
     * The getters hand out the internal lists themselves, so a caller's changes show in this
     * index.
     */
    public ArrayList<String> getProvinceNames() {
        return this.provinceNames;
    }

    public ArrayList<ArrayList<String>> getCityNames() {
        return this.cityNames;
    }

    public ArrayList<ArrayList<ArrayList<AreaInfos>>> getAreaInfos() {
        return this.areaInfos;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getAreaNames() {
        return this.areaNames;
    }
}
