/*
 * Banner carousel: setImageUrls builds one image view and one dot per url, asking the
 * BannerListener to load each image, and hands the pages to a ViewPager through
 * BannerPagerAdapter. BannerPageListener marks the dot as pages change, BannerImageClickListener
 * reports taps by page index, and BannerCycleRunnable advances the pager every CYCLE_MILLIS,
 * wrapping back to the first page.
 */
package com.norlaro.android.weather.activity.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlaro.android.weather.R;

import java.util.ArrayList;

/** The banner: one page per image, a dot per page under them, and the next page every few seconds. */
public class ImageCycleView extends FrameLayout {

	/**
	 * Milliseconds between automatic page turns.
	 */
	static final long CYCLE_MILLIS = 4000;

	ViewPager pager;
	LinearLayout dots;
	/**
	 * Replaced by a new list on each setImageUrls; the helper classes read this field at use time,
	 * so they see the current pages.
	 */
	ArrayList<ImageView> pages = new ArrayList<ImageView>();
	BannerListener listener;
	final Runnable cycle = new BannerCycleRunnable(this);

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
		pager = (ViewPager) findViewById(R.id.adv_pager);
		dots = (LinearLayout) findViewById(R.id.viewGroup);
		pager.setOnPageChangeListener(new BannerPageListener(this));
	}

	public void setImageUrls(ArrayList<String> urls, BannerListener listener) {
		this.listener = listener;
		pages = new ArrayList<ImageView>();
		dots.removeAllViews();
		BannerImageClickListener click = new BannerImageClickListener(this);
		for (String url : urls) {
			ImageView page = new ImageView(getContext());
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			page.setOnClickListener(click);
			listener.displayImage(url, page);
			pages.add(page);
			ImageView dot = new ImageView(getContext());
			dot.setPadding(4, 0, 4, 0);
			dots.addView(dot);
		}
		pager.setAdapter(new BannerPagerAdapter(this));
		// A new adapter starts at page 0, so dot 0 is marked; with no urls there are no dots to
		// mark.
		showDot(0);
		// Removing before posting keeps a single cycle scheduled when urls are set more than once.
		removeCallbacks(cycle);
		postDelayed(cycle, CYCLE_MILLIS);
	}

	void showDot(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			((ImageView) dots.getChildAt(i)).setImageResource(i == position ? R.drawable.banner_dian_focus
					: R.drawable.banner_dian_blur);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the cycle so the runnable does not keep rescheduling itself after the view leaves
		// the window.
		removeCallbacks(cycle);
		super.onDetachedFromWindow();
	}
}
