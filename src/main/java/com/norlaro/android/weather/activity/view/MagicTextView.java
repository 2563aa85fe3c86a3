/*
 * Shows a number that the handler steps toward a target value, and chooses the step direction from
 * scroll positions. setValue or setTextValue sets the target and the per-step amount. Positions
 * from sendPosition are posted to the handler as what=2 messages. updateState compares the view's
 * top with locHeight, ScrollState.position and measuredHeight, sets direction, restarts
 * currentValue at the target and posts what=1. Because updateState copies targetValue into
 * currentValue, a value should be set before it runs.
 */
package com.norlaro.android.weather.activity.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norlaro.android.weather.activity.fragment.ScrollState;
import com.norlaro.android.weather.util.TextFormatUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Text view that shows a numeric value and steps it toward a target value
 * depending on its position relative to a location height.
 */
public class MagicTextView extends TextView implements PositionListener {

	boolean animating;
	double currentValue;
	/**
	 * Either 1 or -1; it keeps its previous sign when neither location test matches.
	 */
	int direction = 1;
	private double targetValue;
	/**
	 * One twentieth of the target, rounded to two decimals by setValue.
	 */
	double tickValue;
	double offset;
	private int locHeight;
	private int measuredHeight;
	DecimalFormat valueFormat = new DecimalFormat("0.00");
	String valueText = ""; 
	// 0 until the first updateState call, then 1 or 2
	private int state = 0;
	Handler handler = new ViewHandler(this);

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * In state 1 the top plus ScrollState.position must pass locHeight by more than 20; for
	 * example, with locHeight 300 and position 100, a top of 221 matches and 220 does not. In
	 * state 2 the raw top only has to be under locHeight.
	 */
	private boolean isBelowLocation(int current) {
		return (isShown() && current + ScrollState.position > locHeight + 20 && state == 1)
				|| (isShown() && current < locHeight && state == 2);
	}

	final void updateState(int state, int top) {
		// A call that repeats the current state while animating is ignored, so it cannot restart
		// the run; a different state always goes through.
		if (!(this.state == state && animating)) {
			// The state is stored before the tests, so both tests read the new state, and a state
			// other than 1 or 2 matches neither test.
			this.state = state;
			// When both tests hold, the above case wins and direction becomes -1.
			if (isAboveLocation(top)) {
				direction = -1;
				currentValue = targetValue;
			} else if (isBelowLocation(top)) {
				direction = 1;
				currentValue = targetValue;
			}
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * In state 1 the raw top must exceed locHeight; in state 2 the top plus ScrollState.position
	 * minus measuredHeight must fall more than 20 below locHeight.
	 */
	private boolean isAboveLocation(int current) {
		return (isShown() && current > locHeight && state == 1)
				|| isShown() && current + ScrollState.position - measuredHeight < locHeight - 20 && state == 2;
	}
 
	@Override
	public void sendPosition(int top, int scrollDirection) {
		// The position is queued rather than handled here; arg1 carries top and arg2 the scroll
		// direction.
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.arg1 = top;
		msg.arg2 = scrollDirection;
		handler.sendMessage(msg);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Cached for isAboveLocation, so it holds 0 until the first measure pass.
		measuredHeight = getMeasuredHeight();
	}

	public void setLocHeight(int locHeight) {
		this.locHeight = locHeight;
	}

	public void setTextValue(String text) {
		// The number comes from the parsed text, while the display string is formatted separately
		// and kept in valueText.
		setValue(Double.valueOf(TextFormatUtil.parseValue(text)));
		valueText = TextFormatUtil.formatText(text);
	}

	public void setValue(double value) {
		offset = 0.0;
		// A hidden view starts counting from 0, while a shown one jumps straight to the value.
		currentValue = isShown() ? value : 0.0;
		targetValue = value;
		tickValue = targetValue / 20;
		// Rounds HALF_UP to two decimals; for example, 7.5 / 20 = 0.375 becomes 0.38.
		BigDecimal big = new BigDecimal(tickValue);  
		tickValue = big.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
