package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.daldarix.upsdk.rice.os.df.DiyOfferWallManager;

class OfferWallType1Loader implements Runnable {

	final TaskHost host;
	
	OfferWallType1Loader(TaskHost host) {
		this.host = host;
	}
	
	@Override
	public void run() {

		Looper.prepare();
		
		// Requests type 1, page 1, with up to 100 ads. loop() keeps this thread alive until the
		// callback quits it.
		DiyOfferWallManager.getInstance(TaskHost.context).loadOfferWallAdList(1, 1,100,
				new OfferWallType1Callback(this));
		Looper.loop();	
	}
}
