package com.daldarix.upsdk.utils.context;

import android.content.Context;
import android.provider.Settings;

import com.norlaro.android.weather.util.prefs.PrefsStore;

/** The SDK's first set-up with the application context: this device's id, which the backend knows it by. */
public final class ContextInitializer {

	private ContextInitializer() {
	}

	public static void init(Context context) {
		if (PrefsStore.getString(context, "ups_device_id", "").length() == 0) {
			String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			PrefsStore.putString(context, "ups_device_id", id == null ? "" : id, -1L);
		}
	}
}
