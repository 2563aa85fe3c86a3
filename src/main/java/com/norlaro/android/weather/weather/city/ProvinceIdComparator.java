/*
 * Orders ProvinceInfos by their id text read as an integer, for sorting the top level of the
 * parsed tree. compare never returns 0, so equal ids compare as -1, and a non-numeric id makes
 * Integer.valueOf throw.
 */
package com.norlaro.android.weather.weather.city;

import java.util.Comparator;

class ProvinceIdComparator implements Comparator {
    final CityLoader loader;

    ProvinceIdComparator(CityLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(Object first, Object second) {
        ProvinceInfos firstProvince = (ProvinceInfos)first;
        ProvinceInfos secondProvince = (ProvinceInfos)second;
        int result;
        if (Integer.valueOf(firstProvince.getProvince_ids()) > Integer.valueOf(secondProvince.getProvince_ids())) {
            result = 1;
        } else {
            result = -1;
        }

        return result;
    }
}
