package com.norlaro.android.weather.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Small helpers the screens share: manifest meta-data, URL encoding, and the city shown before one is chosen or
 * located (its name and weather code, URL-encoded as the stored ones are).
 */
public class ShareUtil {

	private static final String DEFAULT_CITY_NAME = "北京";
	private static final String DEFAULT_CITY_ID = "101010100";

	/** The meta-data value of the application, or null when it is not there. */
	public static String getMetaString(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String urlEncode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The default city's name (read as "cityname"). */
	public static String getDefaultCityName() {
		return urlEncode(DEFAULT_CITY_NAME);
	}

	public static String getDefaultCityId() {
		return urlEncode(DEFAULT_CITY_ID);
	}
}
