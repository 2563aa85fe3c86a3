/*
 * Hosts two task-list pages in a ViewPager under two tab headers, with an indicator bar half the
 * screen wide that slides beneath the selected tab. onCreate starts a TaskDispatcher and a
 * PointManager observing it, notifies the DOW SDK of launch, and picks the first page from the
 * "current" extra. adjustIndicatorWidth must run before any paging callback, because
 * onPageScrolled and the initial offset read screenWidth. onPageSelected is the one place that
 * updates tab colours, selection and currentPage, and it is also called directly to show the first
 * page.
 */
package com.norlaro.android.weather.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dow.android.DOW;

import com.daldarix.upsdk.net.point.PointManager;
import com.daldarix.upsdk.net.point.TaskDispatcher;
import com.daldarix.upsdk.net.point.TaskObserver;

import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.adapter.TaskPagerAdapter;
import com.norlaro.android.weather.activity.fragment.TaskListFragment;
import com.norlaro.android.weather.util.PageTracker;
import com.norlaro.android.weather.util.TextFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class UpsZhuanTaskActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
	private TaskListFragment firstFragment = new TaskListFragment(), secondFragment = new TaskListFragment();
	private TextView tabOneText, tabTwoText;
	private ImageView indicatorImage;
	ViewPager viewPager;
	private TaskPagerAdapter pagerAdapter;
	private List<TaskListFragment> fragments = new ArrayList<TaskListFragment>();
	/**
	 * Tracks the selected page; onPageScrolled uses it to decide which direction the indicator
	 * moves.
	 */
	private int currentPage;
	private int screenWidth;
	private TaskDispatcher taskLoader;
	private PointManager taskController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ups_task_layout);
		DOW.getInstance(this).onAOWLaunch();
		
		taskLoader = new TaskDispatcher(0, 5);
		taskLoader.start();
		
		// The field is always null on a fresh instance, so the PointManager is created and started
		// once per onCreate.
		if (taskController == null) {
			TaskObserver observer = new TaskObserver(taskLoader);
			taskController = new PointManager(observer, this);
			taskController.start();
		}
		TextView titleText = (TextView) findViewById(R.id.action_bar_title);
		String title = this.getIntent().getStringExtra("title");
		if (!TextFormatUtil.isEmpty(title)) {
			titleText.setText(title);
		} else {
			titleText.setText(getString(R.string.ups_zhuan_task_title));
		}
		findViewById(R.id.action_bar_back).setOnClickListener(new TaskBackClickListener(this));
		tabOneText = (TextView) findViewById(R.id.tab_one_text);
		tabTwoText = (TextView) findViewById(R.id.tab_two_text);
		indicatorImage = (ImageView) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		Bundle bundle = new Bundle();
		// Each fragment gets its own Bundle; the first lists task type 1 and the second type 2.
		bundle.putInt("key_task_type", 1);
		firstFragment.setArguments(bundle);

		fragments.add(firstFragment);
		bundle = new Bundle();
		bundle.putInt("key_task_type", 2);
		secondFragment.setArguments(bundle);
		fragments.add(secondFragment);
		pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		findViewById(R.id.tab_one).setOnClickListener(new FirstTabClickListener(this));
		findViewById(R.id.tab_two).setOnClickListener(new SecondTabClickListener(this));
		this.adjustIndicatorWidth();
		int current = this.getIntent().getIntExtra("current", 0);
		// Selecting directly also sets tab colours and currentPage, since no page-change callback
		// may come for the initial item.
		onPageSelected(current);
		// For page 0 the indicator keeps the layout's own margin; any other value puts it under
		// the right tab.
		if(current != 0){
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) indicatorImage.getLayoutParams();
			param.leftMargin = screenWidth / 2;
			indicatorImage.setLayoutParams(param);
		}
	}

	/**
	 * Reads the display width once and makes the indicator cover exactly one of the two tabs.
	 */
	private void adjustIndicatorWidth() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		android.widget.LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) indicatorImage.getLayoutParams();
		parms.width = screenWidth / 2;
		this.indicatorImage.setLayoutParams(parms);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DOW.getInstance(this).onAOWExit();
		if (taskLoader != null) {
			// taskLoader stops here.
			taskLoader.stop();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Moves the indicator with the drag. From page 0, offset 0.4 on a 1080-pixel screen gives 0 +
	 * 0.4 * 540 = 216; from page 1 back toward page 0, the same offset gives 540 - 0.6 * 540 =
	 * 216. Other position/page pairs write the margin back unchanged.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		android.widget.LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) indicatorImage.getLayoutParams();
		if (currentPage == 0 && position == 0) {
			param.leftMargin = (int) (currentPage * (screenWidth / 2) + positionOffset * (screenWidth * 1.0 / 2));
		} else if (currentPage == 1 && position == 0) {
			param.leftMargin = (int) (currentPage * (screenWidth / 2) + (-(1 - positionOffset) * (screenWidth * 1.0 / 2)));
		}
		indicatorImage.setLayoutParams(param);
	}

	@Override
	public void onPageSelected(int position) {
		// Both tabs go black first so that only the selected one ends up blue; a position other
		// than 0 or 1 leaves both black.
		resetTabColors();
		switch (position) {
		case 0:
			tabOneText.setTextColor(getResources().getColor(R.color.ups_blue));
			findViewById(R.id.tab_one).setSelected(true);
			findViewById(R.id.tab_two).setSelected(false);
			break;
		case 1:
			tabTwoText.setTextColor(getResources().getColor(R.color.ups_blue));
			findViewById(R.id.tab_one).setSelected(false);
			findViewById(R.id.tab_two).setSelected(true);
			break;
		}
		currentPage = position;
		// Keeps the pager in step when this method is called from a tab click or from onCreate
		// rather than by swiping.
		viewPager.setCurrentItem(position);
	}

	private void resetTabColors() {
		tabOneText.setTextColor(Color.BLACK);
		tabTwoText.setTextColor(Color.BLACK);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPagePause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The DOW SDK is told about each resume as well as about launch and exit.
		DOW.getInstance(this).onResume(this);
		PageTracker.onPageResume(this);
	}

}
