package com.daldarix.upsdk.tasks;

/** Hands each new screenshot's content URI to the service's upload. */
class ScreenshotListener {

	final ScreenshotService service;

	ScreenshotListener(ScreenshotService service) {
		this.service = service;
	}

	void onScreenshot(String uri) {
		service.uploadScreenshot(uri);
	}
}
