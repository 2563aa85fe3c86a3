package com.norlaro.android.weather.net;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes a weather request's reply (201) or failure (301) on to the handler it was made for.
 */
class WeatherReplyListener implements Response.Listener<String>, Response.ErrorListener {
	final Handler handler;

	WeatherReplyListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onResponse(String response) {
		handler.obtainMessage(201, response).sendToTarget();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		handler.obtainMessage(301, error).sendToTarget();
	}
}
