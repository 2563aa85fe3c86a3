package com.norlaro.android.weather.activity.fragment;

/** Where the reward home's visible part ends, in window pixels: count views below it wait to be scrolled in. */
public class ScrollState {

	public static int position;
}
