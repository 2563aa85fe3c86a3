package com.norlaro.android.weather.weather;

import android.location.Location;
import android.location.LocationListener;

/**
 * Hands each location fix of the GPS and network providers to its LocationHelper.
 */
class LocationUpdateListener implements LocationListener {
    final LocationHelper helper;

    LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        helper.handleLocation(location);
    }
}
