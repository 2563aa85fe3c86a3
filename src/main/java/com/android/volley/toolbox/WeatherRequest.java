/*
 * Volley request that decodes the response body as text, keeps the server's cache headers and
 * hands the string to a listener on delivery.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

public class WeatherRequest extends Request{


	private final Response.Listener<String> listener;

	public WeatherRequest(int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// Uses the charset named in the Content-Type header, or HttpHeaderParser's default
			// when none is given.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// A charset name the platform does not support falls back to the platform default
			// charset.
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(Object response) {
		// The raw Request type hands over an Object; the cast holds because parseNetworkResponse
		// only produces Strings.
		deliverString((String) response);
	}

	/**
	 * Passes the string response to the listener.
	 */
	protected void deliverString(String string) {
		listener.onResponse(string);
	}


}
