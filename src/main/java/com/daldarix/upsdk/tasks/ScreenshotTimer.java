package com.daldarix.upsdk.tasks;

import android.os.CountDownTimer;

/** The screenshot task's time limit: when it runs out the service stops itself. */
class ScreenshotTimer extends CountDownTimer {

	final ScreenshotService service;

	ScreenshotTimer(ScreenshotService service, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.service = service;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		service.stopSelf();
	}
}
