/*
 * Puts the SDK's Volley requests onto the request queue that RequestQueueProvider already holds
 * for the app, so both share one queue.
 */
package com.daldarix.upsdk.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.norlaro.android.weather.net.RequestQueueProvider;

/**
 * SDK请求队列: the SDK's requests go onto the app's one request queue.
 */
public class NetQueue {

    private static NetQueue instance;

    private final RequestQueue queue;

    private NetQueue(Context context) {
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Only the first call's context is used. Once the instance exists, later contexts are ignored.
     */
    public static synchronized NetQueue getInstance(Context context) {
        if (instance == null) {
            instance = new NetQueue(context);
        }
        return instance;
    }

    public void add(Request<?> request) {
        queue.add(request);
    }
}
