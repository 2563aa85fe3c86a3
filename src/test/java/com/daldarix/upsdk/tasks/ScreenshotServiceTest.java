package com.daldarix.upsdk.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotServiceTest {

	@Test
	public void screenshotTakenWhileRunningIsHandedOnAndDeletedThenServiceStopsAfterAMinute() throws Exception {
		Robolectric.buildContentProvider(MediaStoreImages.class).create(MediaStore.AUTHORITY);
		ServiceController<ScreenshotService> service = Robolectric.buildService(ScreenshotService.class).create();
		File photo = image("DCIM/Camera/IMG_0001.jpg");
		File screenshot = image("Pictures/Screenshots/Screenshot_0001.png");

		assertTrue(photo.exists());
		assertFalse(screenshot.exists());
		assertFalse(shadowOf(service.get()).isStoppedBySelf());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	static File image(String path) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getPath());
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				values);
		return file;
	}

	/** The images of the media store: rows of (_id, _data), newest first, and a change notice on each insert. */
	public static class MediaStoreImages extends ContentProvider {

		final List<String> paths = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			paths.add(values.getAsString(MediaStore.Images.Media.DATA));
			Uri row = ContentUris.withAppendedId(uri, paths.size());
			getContext().getContentResolver().notifyChange(row, null);
			return row;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int id = paths.size(); id > 0; id--) {
				if (uri.getLastPathSegment().equals("media") || ContentUris.parseId(uri) == id) {
					Object[] row = new Object[projection.length];
					for (int i = 0; i < projection.length; i++) {
						row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? paths.get(id - 1) : id;
					}
					cursor.addRow(row);
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
