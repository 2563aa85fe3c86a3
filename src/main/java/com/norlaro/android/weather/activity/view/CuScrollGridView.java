package com.norlaro.android.weather.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid inside a scroll view: as tall as all its rows, so the scroll view scrolls it. */
public class CuScrollGridView extends GridView {

	public CuScrollGridView(Context context) {
		super(context);
	}

	public CuScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CuScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
