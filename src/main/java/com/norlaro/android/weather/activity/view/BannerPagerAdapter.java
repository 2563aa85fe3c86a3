/*
 * Pager adapter over the banner's prebuilt image views: each page is the view at its position in
 * the owner's pages list, added to the pager when needed and removed when dropped.
 */
package com.norlaro.android.weather.activity.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** The banner's pages: its image views. */
class BannerPagerAdapter extends PagerAdapter {

	final ImageCycleView cycleView;

	BannerPagerAdapter(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public int getCount() {
		return cycleView.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page's key object is the view itself, so matching is by identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view object is reused, so it must have no parent when added.
		View page = cycleView.pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
