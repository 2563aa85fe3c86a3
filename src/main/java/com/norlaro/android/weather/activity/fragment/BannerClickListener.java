/*
 * Bridges the banner view to the reward home fragment: each image loads through the fragment's
 * image loader, and a tap on page N opens the app's browser screen with the Nth banner item's
 * description as title and its CDN address as url.
 */
package com.norlaro.android.weather.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.daldarix.upsdk.entity.MenuItem;
import com.norlaro.android.weather.activity.UpsBrowserActivity;
import com.norlaro.android.weather.activity.view.BannerListener;

/** The reward home's banner: images through the fragment's image loader, a tap opens the banner's page. */
class BannerClickListener implements BannerListener {

	final UpsZhuanFragment fragment;

	BannerClickListener(UpsZhuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void displayImage(String url, ImageView imageView) {
		// The two 0 resource ids give no placeholder and no error image, so the view keeps its
		// current content until the image arrives.
		fragment.imageLoader.get(url, ImageLoader.getImageListener(imageView, 0, 0));
	}

	@Override
	public void onImageClick(int position, View imageView) {
		// The position indexes bannerItems directly, so the banner's pages must be built in the
		// same order as this list.
		MenuItem item = fragment.bannerItems.get(position);
		Intent intent = new Intent(fragment.activity, UpsBrowserActivity.class);
		intent.putExtra("title", item.getItem_desc());
		intent.putExtra("url", item.getItem_cdn_url());
		fragment.startActivity(intent);
	}
}
