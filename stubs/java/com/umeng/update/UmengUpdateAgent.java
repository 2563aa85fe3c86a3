/*
 * Stand-in for Umeng's update SDK (com.umeng.update), which no registry serves. Asked to check, it reads the latest
 * release from stub-data/update.json (stubs/data) and, when its version code is above the installed package's
 * versionCode, shows a plain dialog with the release's version name and note: "立即更新" opens the download URL,
 * "以后再说" closes it. When the release is not newer, nothing shows. The settings it is given change nothing: it
 * checks no configuration and offers only the whole package.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

public final class UmengUpdateAgent {

	private UmengUpdateAgent() {
	}

	public static void setUpdateCheckConfig(boolean check) {
	}

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void update(final Context context) {
		final JSONObject release;
		int installed;
		try {
			InputStream in = UmengUpdateAgent.class.getClassLoader().getResourceAsStream("stub-data/update.json");
			release = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			throw new IllegalStateException("stand-in data stub-data/update.json", e);
		}
		if (release.optInt("version_code") <= installed) {
			return;
		}
		new AlertDialog.Builder(context).setTitle("发现新版本 " + release.optString("version_name"))
				.setMessage(release.optString("note"))
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(release.optString("url"))));
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
