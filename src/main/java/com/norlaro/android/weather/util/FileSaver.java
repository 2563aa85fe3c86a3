package com.norlaro.android.weather.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a copy of a server reply in the app's files, one file per request URL (folder "responses", named by the
 * URL's hash).
 */
public class FileSaver {

	private final Context context;

	public FileSaver(Context context) {
		this.context = context;
	}

	public void saveToFile(String url, String data) {
		File dir = new File(context.getFilesDir(), "responses");
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, Integer.toHexString(url.hashCode())));
			try {
				out.write(data.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
