package com.norlaro.android.weather.net;

import android.content.Context;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/** The image loader of the reward screens, on the app's request queue, with a small memory cache. */
public class ImageLoaderProvider {

	private static ImageLoaderProvider instance;

	private final RequestQueue requestQueue;
	private final ImageLoader imageLoader;

	private ImageLoaderProvider(Context context) {
		requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
		imageLoader = new ImageLoader(requestQueue, new BitmapCache());
	}

	public static synchronized ImageLoaderProvider getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoaderProvider(context);
		}
		return instance;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
