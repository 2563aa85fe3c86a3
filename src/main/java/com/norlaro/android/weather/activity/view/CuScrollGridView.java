package com.norlaro.android.weather.activity.view;

import android.content.Context;
import android.util.AttributeSet;

/** The reward home's menu grid inside its scroll view: as tall as all its rows, as NoScrollGridView is. */
public class CuScrollGridView extends NoScrollGridView {

	public CuScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
