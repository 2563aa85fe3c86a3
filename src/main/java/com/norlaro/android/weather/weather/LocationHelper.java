/*
 * Turns device location fixes into an area name and code for one registered callback. initialize
 * must run first, because the constructor reads the stored context. getInstance then builds the
 * single instance, which subscribes one listener to GPS and network updates with a 2-second
 * minimum interval and a 2-metre minimum distance. handleLocation reverse-geocodes each fix to a
 * sub-locality name, looks that name up in the city tables loaded from assets, and passes the name
 * and code to the callback. All shared state sits in static fields, so a later initialize also
 * replaces the context, callback and geocoder for an existing instance.
 */
package com.norlaro.android.weather.weather;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.norlaro.android.weather.weather.city.AreaInfos;
import com.norlaro.android.weather.weather.city.CityIndex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationHelper {
    private static Context appContext;
    private static LocationCallback callback;
    private static Geocoder geocoder;
    private static LocationHelper instance;
    private static int timeoutMillis = 60000;
    private Location lastLocation = null;
    private LocationManager gpsManager;
    /**
     * One listener object, given this instance, is registered with both providers.
     */
    private final LocationListener locationListener = new LocationUpdateListener(this);
    private LocationManager networkManager;

    private LocationHelper() {
        // appContext is null until initialize runs, so calling getInstance first fails here.
        this.gpsManager = (LocationManager)appContext.getSystemService(Context.LOCATION_SERVICE);
        this.gpsManager.getLastKnownLocation("gps");
        this.gpsManager.requestLocationUpdates("gps", 2000L, 2.0F, this.locationListener);
        this.networkManager = (LocationManager)appContext.getSystemService(Context.LOCATION_SERVICE);
        this.gpsManager.getLastKnownLocation("gps");
        this.networkManager.requestLocationUpdates("network", 2000L, 2.0F, this.locationListener);
    }

    /**
     * Creating the instance starts location updates right away; they run until release.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }

        return instance;
    }

    /**
     * Stops the updates of the instance (its one listener, on both providers); the next getInstance starts them
     * again.
     */
    public static void release() {
        if (instance != null) {
            instance.gpsManager.removeUpdates(instance.locationListener);
            instance = null;
        }
    }

    public static void initialize(Context context, LocationCallback locationCallback) {
        appContext = context;
        callback = locationCallback;
        geocoder = new Geocoder(context);
    }

    /**
     * Finds the area code by exact match of the geocoded name against every area. The first match
     * wins, areaCode stays "" when none matches, and the callback runs either way; a fix the
     * geocoder names no area for is not reported.
     */
    final void handleLocation(Location location) {
        this.lastLocation = location;
        String areaName = this.resolveSubLocality(location);
        if (areaName == null || areaName.length() == 0) {
            return;
        }
        String areaCode = "";
        // Rebuilds the whole city index from the asset on every fix. The lists nest province, then
        // city, then area, and the search stops at the first equal name.
        ArrayList provinces = (new CityIndex(appContext)).getAreaInfos();
        int provinceCount = provinces.size();
        boolean found = false;

        for(int provinceIndex = 0; !found && provinceIndex < provinceCount; ++provinceIndex) {
            ArrayList cities = (ArrayList)provinces.get(provinceIndex);
            int cityCount = cities.size();

            for(int cityIndex = 0; !found && cityIndex < cityCount; ++cityIndex) {
                ArrayList areas = (ArrayList)cities.get(cityIndex);
                Iterator iterator = areas.iterator();

                while(iterator.hasNext()) {
                    AreaInfos area = (AreaInfos)iterator.next();
                    if (areaName.equals(area.getArea_name())) {
                        areaCode = area.getArea_code();
                        found = true;
                        break;
                    }
                }
            }
        }

        callback.onCityResolved(areaName, areaCode);
    }

    /**
     * Returns null for a null fix, and "" when the geocoder fails or finds no sub-locality.
     * Otherwise it joins the sub-localities of the returned addresses (only one is requested) and
     * cuts off the last character, so a three-character name keeps its first two.
     */
    private String resolveSubLocality(Location location) {
        String subLocality;
        if (location == null) {
            subLocality = null;
        } else {
            List addresses;
            try {
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
                // A geocoder failure is treated like an empty result; the name then stays "", and
                // handleLocation drops the fix.
                addresses = null;
            }

            subLocality = "";
            if (addresses != null) {
                if (addresses.size() > 0) {
                    for(int index = 0; index < addresses.size(); ++index) {
                        // An address without a sub-locality adds nothing, not the text "null".
                        if (((Address)addresses.get(index)).getSubLocality() != null) {
                            subLocality = subLocality + ((Address)addresses.get(index)).getSubLocality();
                        }
                    }
                }
            }

            if (subLocality.length() != 0) {
                // Drops the final character; the length check keeps substring from receiving an
                // end of -1 for an empty name.
                int end = subLocality.length() - 1;
                subLocality = subLocality.substring(0, end);
            }
        }

        return subLocality;
    }
}
