/*
 * Orders CityInfos by their id text read as an integer, for sorting each province's cities.
 * compare never returns 0, so equal ids compare as -1, and a non-numeric id makes Integer.valueOf
 * throw.
 */
package com.norlaro.android.weather.weather.city;

import java.util.Comparator;

class CityIdComparator implements Comparator {
    final CityLoader loader;

    CityIdComparator(CityLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(Object first, Object second) {
        CityInfos firstCity = (CityInfos)first;
        CityInfos secondCity = (CityInfos)second;
        int result;
        if (Integer.valueOf(firstCity.getCity_ids()) > Integer.valueOf(secondCity.getCity_ids())) {
            result = 1;
        } else {
            result = -1;
        }

        return result;
    }
}
