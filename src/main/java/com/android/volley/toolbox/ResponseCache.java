/*
 * Holds a RequestQueue and a CacheListener, two string-keyed maps, a size limit of 100 and a
 * Handler on the main looper; the constructor stores only the queue and the listener.
 */
package com.android.volley.toolbox;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;

import java.util.HashMap;

public class ResponseCache {

	private final RequestQueue requestQueue;
	private final CacheListener listener;

	private int maxSize = 100;

	private final HashMap<String, Object> cache = new HashMap<String, Object>();

	private final HashMap<String, Object> pending = new HashMap<String, Object>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	public ResponseCache(RequestQueue requestQueue, CacheListener listener) {
		this.requestQueue = requestQueue;
		this.listener = listener;
	}


}
