/*
 * Volley's ImageLoader reads and stores decoded bitmaps here by URL, and the least recently used
 * ones are evicted first once the limit is passed.
 */
package com.norlaro.android.weather.net;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/** ImageLoaderProvider's memory cache of decoded images, by URL. */
class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	BitmapCache() {
		// The limit is 4 MiB (4194304) counted in bytes, because sizeOf returns each bitmap's byte
		// count.
		super(4 * 1024 * 1024);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}

	public Bitmap getBitmap(String url) {
		return get(url);
	}

	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
