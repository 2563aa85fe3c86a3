package com.norlaro.android.weather.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates of the weather reply ("2015-08-03") as the day cells show them ("08/03").
 */
public class DateFormatUtil {

	/** The month and day of a yyyy-MM-dd date; any other text comes back unchanged. */
	public static String toMonthDay(String date) {
		try {
			return new SimpleDateFormat("MM/dd", Locale.CHINA)
					.format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}
}
