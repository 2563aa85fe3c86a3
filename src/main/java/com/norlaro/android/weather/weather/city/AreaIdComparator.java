/*
 * Orders AreaInfos by their id text read as an integer, for sorting each city's areas. compare
 * never returns 0, so equal ids compare as -1, and a non-numeric id makes Integer.valueOf throw.
 */
package com.norlaro.android.weather.weather.city;

import java.util.Comparator;

class AreaIdComparator implements Comparator {
    final CityLoader loader;

    AreaIdComparator(CityLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(Object first, Object second) {
        AreaInfos firstArea = (AreaInfos)first;
        AreaInfos secondArea = (AreaInfos)second;
        int result;
        if (Integer.valueOf(firstArea.getArea_ids()) > Integer.valueOf(secondArea.getArea_ids())) {
            result = 1;
        } else {
            result = -1;
        }

        return result;
    }
}
