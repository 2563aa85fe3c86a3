/*
 * Checks that LocationHelper turns a simulated GPS fix into an area name and code. fix() clears
 * the singleton, initializes it with a callback that records the pair, gives the shadow geocoder
 * one address with the chosen sub-locality, gets the instance, then simulates a fix and idles the
 * main looper so the callback can run. The name loses its trailing 区, the code comes from
 * city_code.json and is empty for an unlisted area, and an address without a sub-locality brings
 * no callback.
 */
package com.norlaro.android.weather.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A location fix becomes the area it lies in, through the geocoder and city_code.json. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

	private String[] resolved;

	private void fix(String subLocality) {
		Application app = RuntimeEnvironment.getApplication();
		// Cleared so every call starts without the helper, and the callback, of an earlier call.
		ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
		resolved = null;
		LocationHelper.initialize(app, new LocationCallback() {
			public void onCityResolved(String areaName, String areaCode) {
				resolved = new String[] { areaName, areaCode };
			}
		});
		Address address = new Address(Locale.CHINA);
		address.setSubLocality(subLocality);
		// Read after initialize so the address is stubbed on the geocoder the helper holds.
		Geocoder geocoder = ReflectionHelpers.getStaticField(LocationHelper.class, "geocoder");
		shadowOf(geocoder).setFromLocation(Arrays.asList(address));
		LocationHelper.getInstance();

		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.96);
		location.setLongitude(116.30);
		location.setTime(System.currentTimeMillis());
		// The fix is delivered through the shadow LocationManager, and the looper idle that
		// follows lets the geocoding result reach the callback.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fixResolvesToTheMatchingArea() {
		fix("海淀区");
		assertArrayEquals(new String[] { "海淀", "101010200" }, resolved);
	}

	@Test
	public void areaOutsideTheListHasNoCode() {
		fix("黄浦区");
		assertArrayEquals(new String[] { "黄浦", "" }, resolved);
	}

	@Test
	public void addressWithoutSubLocalityIsNotReported() {
		fix(null);
		assertNull(resolved);
	}
}
