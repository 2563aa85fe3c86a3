/*
 * Builds and starts a Volley RequestQueue with a disk cache in a "volley" folder under the app's
 * cache directory. The two shorter overloads pass a null stack and a size of -1 down to the
 * three-argument version, which does all the work.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.RequestQueue;

import java.io.File;

public class RequestQueueFactory {


	public static RequestQueue newRequestQueue(Context context) {
		return newRequestQueue(context, null);
	}

	public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
		return newRequestQueue(context,stack,-1);
	}

	public static RequestQueue newRequestQueue(Context context, HttpStack stack,int maxDiskCacheBytes){
		File cacheDir = new File(context.getCacheDir(), "volley");

		// Stays "volley/0" when the package lookup fails; otherwise it becomes package name,
		// slash, versionCode, e.g. "com.example.app/7". Only the HttpClient branch below reads it.
		String userAgent = "volley/0";
		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			userAgent = packageName + "/" + info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		if (stack == null) {
			if (Build.VERSION.SDK_INT >= 9) {
				stack = new HurlStack();
			} else {
				stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
			}
		}

		BasicNetwork network = new BasicNetwork(stack);
		RequestQueue queue;
		// A value of -1 or lower keeps DiskBasedCache's own default size; 0 and above are passed
		// on as the byte limit.
		if (maxDiskCacheBytes <= -1)
		{
			// No maximum size specified
			queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
		}
		else
		{
			// Disk cache size specified
			queue = new RequestQueue(new DiskBasedCache(cacheDir, maxDiskCacheBytes), network);
		}
		// The queue is started before it is returned, so callers can add requests at once.
		queue.start();

		return queue;			
		
	}

}
