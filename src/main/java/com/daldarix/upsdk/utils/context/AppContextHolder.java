package com.daldarix.upsdk.utils.context;

import android.content.Context;

/** The application context, kept for the SDK's code that has none at hand. */
public final class AppContextHolder {

	private static Context context;

	private AppContextHolder() {
	}

	public static void init(Context appContext) {
		context = appContext;
	}

	public static Context get() {
		return context;
	}
}
