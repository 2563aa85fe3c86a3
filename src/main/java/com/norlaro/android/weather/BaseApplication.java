/*
 * At application start, keeps the context in a static field, gives the application context to the
 * two UPS context initialisers, creates the shared request queue and switches off two
 * UmengUpdateAgent options.
 */
package com.norlaro.android.weather;

import android.app.Application;
import android.content.Context;

import com.daldarix.upsdk.utils.context.AppContextHolder;
import com.daldarix.upsdk.utils.context.ContextInitializer;
import com.norlaro.android.weather.net.RequestQueueProvider;
import com.umeng.update.UmengUpdateAgent;

public class BaseApplication extends Application {

	private static Context appContext;
	
	
	public void onCreate() {
		super.onCreate();
		appContext = this;
		AppContextHolder.init(getApplicationContext());
		ContextInitializer.init(getApplicationContext());
		// The returned queue is thrown away; the call is made only for what it sets up.
		RequestQueueProvider.getInstance(this).getRequestQueue();
		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.setDeltaUpdate(false);

}

}
