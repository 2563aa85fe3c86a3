package com.norlaro.android.weather.activity.view;

import android.view.View;
import android.widget.ImageView;

/** What an ImageCycleView asks its owner: to load a banner's image, and what a tap on a banner does. */
public interface BannerListener {

	void displayImage(String url, ImageView imageView);

	void onImageClick(int position, View imageView);
}
