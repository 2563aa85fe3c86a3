/*
 * Receives the resolved area name and its area code, which may be empty.
 */
package com.norlaro.android.weather.weather;

public interface LocationCallback {
    void onCityResolved(String areaName, String areaCode);
}
