package com.daldarix.upsdk.rice.os.df;

import android.os.Handler;
import android.os.Message;

    /**
     * Routes message codes 3000 to 3005 to the ad and task event hubs. Other codes are not routed
     * here.
     */
    final class MessageHandler extends Handler {
		@Override
		public void dispatchMessage(Message msg) {

			switch (msg.what) {
			case 3000:
				AdEventHub.getInstance().onEvent(msg.arg1);
				break;
			case 3001:
				TaskEventHub.getInstance().onStart(msg.arg1);
				break;
			case 3002:
				TaskEventHub.getInstance().onData(msg.obj);
				break;
			case 3003:
				TaskEventHub.getInstance().onProgress(msg.arg1);
				break;
			case 3004:
				TaskEventHub.getInstance().onComplete(msg.arg1);
				break;
			case 3005:
				TaskEventHub.getInstance().onError(msg.arg1);
				break;
			}
			// The base dispatch still runs after routing, so each message also reaches
			// handleMessage or its own callback.
			super.dispatchMessage(msg);
		}
	}
