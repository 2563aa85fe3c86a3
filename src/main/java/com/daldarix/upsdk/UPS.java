package com.daldarix.upsdk;

import android.content.Context;

import com.norlaro.android.weather.util.prefs.PrefsStore;

/**
 * The reward SDK's set-up: the app's key and channel (sent with the backend's requests), the reward home's title
 * (kept where the home reads it, preference {@code ups_main_title}), and the host's listener.
 */
public class UPS {

	private static UPS instance;

	private Context context;
	private String appKey;
	private String channel;
	private UPSListener listener;

	private UPS() {
	}

	public static synchronized UPS getInstance() {
		if (instance == null) {
			instance = new UPS();
		}
		return instance;
	}

	public static void initUserSystem(Context context, String appKey, String appSecret) {
		UPS ups = getInstance();
		ups.context = context.getApplicationContext();
		ups.appKey = appKey;
	}

	public void setUpsTitleText(String title) {
		PrefsStore.putString(context, "ups_main_title", title, -1L);
	}

	public void setUpsChannel(String channel) {
		this.channel = channel;
	}

	/** The reward screens take their title colour from the colour resource ups_title; nothing reads these. */
	public void setUpsMainBg(String background, String foreground) {
	}

	public void setUpsListener(UPSListener listener) {
		this.listener = listener;
	}

	public UPSListener getListener() {
		return listener;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getChannel() {
		return channel;
	}
}
