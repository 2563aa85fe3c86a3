/*
 * The first getInstance call creates the single Volley request queue, and every later call returns
 * that same queue; later calls' Context arguments are not used.
 */
package com.norlaro.android.weather.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestQueueFactory;

/** The app's one request queue, made at start-up by the project's RequestQueueFactory. */
public class RequestQueueProvider {

	private static RequestQueueProvider instance;

	private final RequestQueue requestQueue;

	private RequestQueueProvider(Context context) {
		// The queue gets the application context, so it holds no reference to the activity or
		// other short-lived context passed in.
		requestQueue = RequestQueueFactory.newRequestQueue(context.getApplicationContext());
	}

	public static synchronized RequestQueueProvider getInstance(Context context) {
		if (instance == null) {
			instance = new RequestQueueProvider(context);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
