/*
 * Pull-to-refresh container: a header inflated from a layout is inserted as child 0 and hidden
 * above the top by a negative top margin equal to its layout height, and the scrolling content is
 * expected as child 1. A downward drag past the touch slop while child 1 cannot scroll up is
 * intercepted, and the header then follows at half the finger's distance. Releasing with the
 * header fully shown enters refreshing, which blocks further pulls until onRefreshComplete hides
 * the header again.
 */
package com.norlaro.android.weather.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.android.weather.R;

/**
 * Pull to refresh around a scrolling content view: pulled down while the content is at its top, a header shows;
 * let go once the whole header shows and the listener is asked to refresh until onRefreshComplete.
 */
public class PullScrollView extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final View header;
	private final View arrow;
	private final View progressBar;
	private final TextView hintView;
	private final TextView timeView;
	/**
	 * Read from the header layout's height attribute, so that must be a fixed size; a wrap or
	 * match value would be a negative constant here.
	 */
	private final int headerHeight;
	private final int touchSlop;
	private OnRefreshListener listener;
	/**
	 * Y of the last ACTION_DOWN, recorded in onInterceptTouchEvent; drags are measured from it.
	 */
	private float downY;
	/**
	 * True from a triggering release until onRefreshComplete; while set, pulls are neither
	 * intercepted nor tracked.
	 */
	private boolean refreshing;

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = LayoutInflater.from(context).inflate(R.layout.ups_include_pull_head, this, false);
		arrow = header.findViewById(R.id.header_arrow);
		progressBar = header.findViewById(R.id.header_progressbar);
		hintView = (TextView) header.findViewById(R.id.header_hint_text);
		timeView = (TextView) header.findViewById(R.id.header_hint_time);
		headerHeight = header.getLayoutParams().height;
		addView(header, 0);
		setHeaderTop(-headerHeight);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Must follow each onRefresh, or the view stays refreshing and ignores pulls; the given text
	 * shows under the hint as the last update time.
	 */
	public void onRefreshComplete(String time) {
		refreshing = false;
		setHeaderTop(-headerHeight);
		arrow.setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		hintView.setText("下拉刷新");
		timeView.setText("最近更新：" + time);
	}

	/**
	 * The header's top margin is its offset: -headerHeight hides it, 0 shows it fully.
	 */
	private void setHeaderTop(int top) {
		((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin = top;
		header.requestLayout();
	}

	private int headerTop() {
		return ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && event.getY() - downY > touchSlop
				&& !getChildAt(1).canScrollVertically(-1)) {
			// Reached only for a move more than touchSlop below the down point, outside a refresh,
			// with child 1 at its top; from here the rest of the gesture goes to onTouchEvent.
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			// Half the drag distance minus the header height, clamped to -headerHeight..0; e.g.
			// with a 100 px header, a 120 px drag gives 60 - 100 = -40, and a 250 px drag gives
			// 25, clamped to 0.
			int top = Math.max(Math.min((int) (event.getY() - downY) / 2 - headerHeight, 0), -headerHeight);
			setHeaderTop(top);
			hintView.setText(top == 0 ? "松开刷新" : "下拉刷新");
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// A release with the header fully out starts a refresh if a listener is set;
			// otherwise, outside a refresh, the header slides back hidden.
			if (!refreshing && headerTop() == 0 && listener != null) {
				refreshing = true;
				arrow.setVisibility(GONE);
				progressBar.setVisibility(VISIBLE);
				hintView.setText("正在刷新…");
				listener.onRefresh();
			} else if (!refreshing) {
				setHeaderTop(-headerHeight);
			}
		}
		// Returning true keeps the rest of the gesture coming here.
		return true;
	}
}
