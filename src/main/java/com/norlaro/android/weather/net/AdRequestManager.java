package com.norlaro.android.weather.net;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.daldarix.upsdk.UPS;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the reward backend's requests. Each carries the stored cookie and, for the backend to know the app and
 * this device, the SDK's app key, channel and device id beside the caller's parameters.
 */
public class AdRequestManager {

	private static AdRequestManager instance;

	private AdRequestManager() {
	}

	public static synchronized AdRequestManager getInstance() {
		if (instance == null) {
			instance = new AdRequestManager();
		}
		return instance;
	}

	/** A POST of the parameters whose reply goes to the handler (HttpRequest.MSG_SUCCESS / MSG_ERROR). */
	public HttpRequest createRequest(Context context, String url, Handler handler, Map<String, String> params) {
		return new HttpRequest(Request.Method.POST, url, withCommon(context, params), headers(context), handler, null);
	}

	/** A GET whose reply goes to the listener. */
	public HttpRequest createRequest(Context context, String url, Response.Listener<String> listener) {
		return new HttpRequest(Request.Method.GET, url, null, headers(context), null, listener);
	}

	/** A POST of the parameters whose reply goes to the listener. */
	public HttpRequest createParamsRequest(Context context, String url, Response.Listener<String> listener,
			HashMap<String, String> params) {
		return new HttpRequest(Request.Method.POST, url, withCommon(context, params), headers(context), null, listener);
	}

	private static Map<String, String> withCommon(Context context, Map<String, String> params) {
		Map<String, String> all = new HashMap<String, String>(params);
		UPS ups = UPS.getInstance();
		putIfSet(all, "app_key", ups.getAppKey());
		putIfSet(all, "channel", ups.getChannel());
		putIfSet(all, "device_id", PrefsStore.getString(context, "ups_device_id", ""));
		return all;
	}

	private static void putIfSet(Map<String, String> params, String key, String value) {
		if (value != null && !params.containsKey(key)) {
			params.put(key, value);
		}
	}

	private static Map<String, String> headers(Context context) {
		Map<String, String> headers = new HashMap<String, String>();
		String cookie = PrefsStore.getString(context, "cookie", "");
		if (cookie.length() > 0) {
			headers.put("Cookie", cookie);
		}
		return headers;
	}
}
