/*
 * Parses the bundled city_code.json asset into a sorted tree of provinces, cities and areas. The
 * root object's "zone" array holds provinces, each province's "zone" holds cities, and each city's
 * "zone" holds areas with an id, a name and a code. Every level is sorted by numeric id with the
 * three comparators, so ids must be integer text. The single instance keeps no parsed data and
 * parses the asset anew on each loadProvinces call.
 */
package com.norlaro.android.weather.weather.city;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norlaro.android.weather.weather.AssetReader;

public class CityLoader {
    private static CityLoader instance;

    private CityLoader() {
    }

    public static CityLoader getInstance() {
        if (instance == null) {
            instance = new CityLoader();
        }

        return instance;
    }

    private ArrayList<ProvinceInfos> parseProvinces(String json) {
        ArrayList provinces;
        // An asset that could not be read arrives as null, and null or empty text gives a null
        // list rather than an empty one.
        if (TextUtils.isEmpty(json)) {
            provinces = null;
        } else {
            provinces = new ArrayList();

            JSONObject root;
            JSONObject provinceJson;
            JSONObject cityJson;
            try {
                root = new JSONObject(json);
                root.optString("name");
                JSONArray provinceArray = root.optJSONArray("zone");
                // optJSONArray returns null for a missing "zone" key, so each level needs that key
                // to be present.
                int provinceCount = provinceArray.length();

                for(int provinceIndex = 0; provinceIndex < provinceCount; ++provinceIndex) {
                    ProvinceInfos province = new ProvinceInfos();
                    provinceJson = provinceArray.optJSONObject(provinceIndex);
                    province.setProvince_ids(provinceJson.optString("id"));
                    province.setProvince_name(provinceJson.optString("name"));
                    JSONArray cityArray = provinceJson.optJSONArray("zone");
                    int cityCount = cityArray.length();
                    ArrayList cities = new ArrayList();

                    for(int cityIndex = 0; cityIndex < cityCount; ++cityIndex) {
                        CityInfos city = new CityInfos();
                        cityJson = cityArray.optJSONObject(cityIndex);
                        // optString gives "" for a missing key, and the id comparators cannot
                        // parse "".
                        city.setCity_ids(cityJson.optString("id"));
                        city.setCity_name(cityJson.optString("name"));
                        JSONArray areaArray = cityJson.optJSONArray("zone");
                        int areaCount = areaArray.length();
                        ArrayList areas = new ArrayList();

                        for(int areaIndex = 0; areaIndex < areaCount; ++areaIndex) {
                            AreaInfos area = new AreaInfos();
                            JSONObject areaJson = areaArray.optJSONObject(areaIndex);
                            area.setArea_ids(areaJson.optString("id"));
                            area.setArea_name(areaJson.optString("name"));
                            area.setArea_code(areaJson.optString("code"));
                            areas.add(area);
                        }

                        Collections.sort(areas, new AreaIdComparator(this));
                        city.setCity_areas(areas);
                        cities.add(city);
                        // Sorting after each add keeps the city list ordered as it grows, ending
                        // in the same order as one sort after the loop.
                        Collections.sort(cities, new CityIdComparator(this));
                    }

                    province.setProvince_citys(cities);
                    provinces.add(province);
                }
            } catch (JSONException e) {
                // After a JSON error, the provinces finished before it are kept, and they are
                // still sorted below.
                e.printStackTrace();
            }

            Collections.sort(provinces, new ProvinceIdComparator(this));
        }

        return (ArrayList<ProvinceInfos>)provinces;
    }

    public ArrayList<ProvinceInfos> loadProvinces(Context context) {
        return this.parseProvinces(AssetReader.readAssetFile(context, "city_code.json"));
    }
}
