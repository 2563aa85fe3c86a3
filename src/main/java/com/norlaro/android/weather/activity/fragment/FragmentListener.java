package com.norlaro.android.weather.activity.fragment;

/** The reward home's FragmentListener field: the code gives it no work beyond knowing its fragment. */
class FragmentListener {

	final UpsZhuanFragment fragment;

	FragmentListener(UpsZhuanFragment fragment) {
		this.fragment = fragment;
	}
}
