package com.norlaro.android.weather.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 下载按钮: state 0 shows its text on a plain button, state 1 a download's progress as a bar filling the button,
 * with the text and percent on it. Corners are rounded by the radius the screen sets.
 */
public class DownloadProgress extends TextView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int state;
	private float progress;
	private float buttonRadius;

	public DownloadProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setCurrentText(String text) {
		setText(text);
	}

	public void setState(int state) {
		this.state = state;
		invalidate();
	}

	public void setProgressText(String text, float percent) {
		progress = percent;
		setText(text + Math.round(percent) + "%");
	}

	public void setButtonRadius(float radius) {
		buttonRadius = radius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		rect.set(0, 0, getWidth(), getHeight());
		paint.setColor(state == 1 ? 0xffb8d8f6 : 0xffdd5555);
		canvas.drawRoundRect(rect, buttonRadius, buttonRadius, paint);
		if (state == 1) {
			rect.right = getWidth() * progress / 100f;
			paint.setColor(0xff2f8ee8);
			canvas.drawRoundRect(rect, buttonRadius, buttonRadius, paint);
		}
		super.onDraw(canvas);
	}
}
