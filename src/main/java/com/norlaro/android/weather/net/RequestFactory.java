package com.norlaro.android.weather.net;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.toolbox.WeatherRequest;

/**
 * Builds the weather API's requests. The reply goes to the handler as message 201 with the reply's text, a
 * failure as message 301 with the error.
 */
public class RequestFactory {

	private static RequestFactory instance;

	private RequestFactory() {
	}

	public static synchronized RequestFactory getInstance() {
		if (instance == null) {
			instance = new RequestFactory();
		}
		return instance;
	}

	public WeatherRequest createRequest(Context context, String url, Handler handler) {
		WeatherReplyListener listener = new WeatherReplyListener(handler);
		return new WeatherRequest(Request.Method.GET, url, listener, listener);
	}
}
