package com.norlaro.android.weather.net.fill;

import android.content.Context;
import android.os.Build;

import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.net.ImageLoaderProvider;

import java.util.HashMap;

/** Run when the home data says the backend lacks this device's details ("fill"): sends them to it. */
public class FillTask implements Runnable {

	private final Context context;

	public FillTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("brand", Build.BRAND);
		params.put("model", Build.MODEL);
		params.put("os", Build.VERSION.RELEASE);
		ImageLoaderProvider.getInstance(context).getRequestQueue().add(AdRequestManager.getInstance()
				.createParamsRequest(context, "http://api.service.example/user/fill", null, params));
	}
}
