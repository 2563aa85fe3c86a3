package com.daldarix.upsdk.utils.context;

import android.content.Context;

/** The application context, handed to the SDK by BaseApplication at start-up (no code of the SDK reads it back). */
public final class AppContextHolder {

	private static Context context;

	private AppContextHolder() {
	}

	public static void init(Context appContext) {
		context = appContext;
	}
}
