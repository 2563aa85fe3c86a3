/*
 * Decodes the GIF resource named by the layout's android:src into a Movie once, sizes the view to
 * the movie's own pixels, and redraws about every 100 ms while shown, choosing the frame from the
 * time elapsed since the first draw.
 */
package com.norlaro.android.weather.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Plays the GIF its layout gives as android:src, over and over, while it is shown. */
public class GifView extends View {

	private Movie movie;
	private long start;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		int gif = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
		if (gif != 0) {
			movie = Movie.decodeStream(getResources().openRawResource(gif));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(movie.width(), movie.height());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		// start stays 0 until the first draw, so playback begins at frame zero when the view is
		// first drawn, not when it is created.
		if (start == 0) {
			start = now;
		}
		// A movie reporting no duration counts as one second long, so the modulo never divides by
		// zero; e.g. 2500 ms elapsed on a 1000 ms movie shows the frame at 500 ms.
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((now - start) % duration));
		movie.draw(canvas, 0, 0);
		// Redraws are only scheduled while the view is shown.
		if (isShown()) {
			postInvalidateDelayed(100);
		}
	}
}
