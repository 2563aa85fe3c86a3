package com.norlaro.android.weather.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text helpers of the reward screens: empty checks, HTML colouring, and the number inside a points text. */
public final class TextFormatUtil {

	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

	private TextFormatUtil() {
	}

	/** Null, empty and the text "null" count as empty. */
	public static boolean isEmpty(String text) {
		return TextUtils.isEmpty(text) || "null".equals(text);
	}

	/** An app name made safe to stand inside HTML. */
	public static String formatName(String name) {
		return isEmpty(name) ? "" : TextUtils.htmlEncode(name);
	}

	/** The text in a font tag of the colour, for Html.fromHtml. */
	public static String colorText(String text, String color) {
		return "<font color=\"" + color + "\">" + (text == null ? "" : text) + "</font>";
	}

	/** The first number in a text such as "12.50元", or "0" when it has none. */
	public static String parseValue(String text) {
		Matcher matcher = NUMBER.matcher(text == null ? "" : text);
		return matcher.find() ? matcher.group() : "0";
	}

	/** What is left of a text such as "12.50元" once its number is taken out: the unit. */
	public static String formatText(String text) {
		return text == null ? "" : NUMBER.matcher(text).replaceFirst("");
	}
}
