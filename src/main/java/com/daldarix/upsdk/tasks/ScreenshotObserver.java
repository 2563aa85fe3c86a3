/*
 * Keeps at most one media-store observer registered, because register replaces any earlier one.
 * Each change notification queries the newest image by date added. If that image's file name
 * contains "screenshot" in any letter case and its id differs from the last reported one, its
 * content URI goes to the listener.
 */
package com.daldarix.upsdk.tasks;

import android.content.ContentUris;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

/**
 * Watches the media store for new images while one is registered: when the newest image is a screenshot (by its file name) not seen
 * before, its content URI goes to the listener.
 */
class ScreenshotObserver extends ContentObserver {

	private static ScreenshotObserver observer;

	final Context context;
	final ScreenshotListener listener;
	/**
	 * The id of the last reported image, or -1 before the first report. Comparing with it drops
	 * repeated notifications for the same image.
	 */
	long lastId = -1;

	private ScreenshotObserver(Context context, ScreenshotListener listener) {
		// With a null handler, onChange is delivered on a binder thread rather than a looper
		// thread.
		super(null);
		this.context = context;
		this.listener = listener;
	}

	static synchronized void register(Context context, ScreenshotListener listener) {
		// Unregistering first keeps a second register call from leaving two observers that would
		// each report the same screenshot.
		unregister();
		observer = new ScreenshotObserver(context.getApplicationContext(), listener);
		observer.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				true, observer);
	}

	static synchronized void unregister() {
		if (observer != null) {
			observer.context.getContentResolver().unregisterContentObserver(observer);
			observer = null;
		}
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			if (!cursor.moveToFirst()) {
				return;
			}
			long id = cursor.getLong(0);
			String path = cursor.getString(1);
			// For example, "Screenshot_1.png" passes. An image with no path or with any other name
			// is skipped, and lastId stays unchanged.
			if (id == lastId || path == null
					|| !new File(path).getName().toLowerCase(Locale.ROOT).contains("screenshot")) {
				return;
			}
			lastId = id;
			listener.onScreenshot(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString());
		} finally {
			cursor.close();
		}
	}
}
