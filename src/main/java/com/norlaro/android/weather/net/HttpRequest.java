package com.norlaro.android.weather.net;

import android.os.Handler;
import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request to the reward backend: form parameters, the stored cookie, and a string reply handed either to a
 * Handler (message {@link #MSG_SUCCESS} with the reply, {@link #MSG_ERROR} with the error's text) or to a listener
 * (and to its error side when it is a Response.ErrorListener too).
 */
public class HttpRequest extends Request<String> {

	public static final int MSG_SUCCESS = 201;
	public static final int MSG_ERROR = 301;

	private final Map<String, String> params;
	private final Map<String, String> headers;
	private final Handler handler;
	private final Response.Listener<String> listener;

	HttpRequest(int method, String url, Map<String, String> params, Map<String, String> headers, Handler handler,
			Response.Listener<String> listener) {
		super(method, url, null);
		this.params = params;
		this.headers = headers;
		this.handler = handler;
		this.listener = listener;
		setShouldCache(false);
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers == null ? new HashMap<String, String>() : headers;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, MSG_SUCCESS, response));
		} else if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		String text = String.valueOf(error.getMessage() != null ? error.getMessage() : error);
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, MSG_ERROR, text));
		} else if (listener instanceof Response.ErrorListener) {
			((Response.ErrorListener) listener).onErrorResponse(error);
		}
	}
}
