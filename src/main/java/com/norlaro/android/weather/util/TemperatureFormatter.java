package com.norlaro.android.weather.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Temperatures of the weather reply ("25℃", "-3℃") as the screens show them ("25°", "-3°").
 */
public class TemperatureFormatter {

	private static final Pattern DEGREES = Pattern.compile("-?\\d+");

	/** The first whole number of the text with a degree sign; text without one comes back unchanged. */
	public static String format(String temperature) {
		Matcher matcher = DEGREES.matcher(temperature);
		return matcher.find() ? matcher.group() + "°" : temperature;
	}
}
