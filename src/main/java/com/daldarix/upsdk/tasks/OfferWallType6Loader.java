package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.daldarix.upsdk.rice.os.df.DiyOfferWallManager;

class OfferWallType6Loader implements Runnable {

	final TaskHost host;

	OfferWallType6Loader(TaskHost host) {
		this.host = host;
	}

	@Override
	public void run() {

		// Gives this worker thread a Looper for the load call. loop() then keeps the thread
		// running until the callback quits it.
		Looper.prepare();
		DiyOfferWallManager.getInstance(TaskHost.context).loadOfferWallAdList(6, 1,100,
				new OfferWallType6Callback(this));
		Looper.loop();
	}
}
