package com.daldarix.upsdk;

import android.content.Context;

import com.norlaro.android.weather.util.prefs.PrefsStore;

/**
 * The reward SDK's set-up: the app's key and secret, channel, title and colours of the reward home, and the
 * host's listener. The title is kept where the reward home reads it (preference {@code ups_main_title}).
 */
public class UPS {

	private static UPS instance;

	private Context context;
	private String appKey;
	private String appSecret;
	private String channel;
	private String mainBg;
	private String mainFg;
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
		ups.appSecret = appSecret;
	}

	public void setUpsTitleText(String title) {
		PrefsStore.putString(context, "ups_main_title", title, -1L);
	}

	public void setUpsChannel(String channel) {
		this.channel = channel;
	}

	public void setUpsMainBg(String background, String foreground) {
		this.mainBg = background;
		this.mainFg = foreground;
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

	public String getAppSecret() {
		return appSecret;
	}

	public String getChannel() {
		return channel;
	}

	public String getMainBg() {
		return mainBg;
	}

	public String getMainFg() {
		return mainFg;
	}
}
