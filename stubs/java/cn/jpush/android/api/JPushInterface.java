/*
 * Stand-in for JPush's client (cn.jpush.android.api.JPushInterface), which no registry serves: push services are
 * not rebuilt. It answers a tag setting's callback on the main thread, as the client does; no message ever
 * arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public final class JPushInterface {

	private static boolean debugMode;

	private JPushInterface() {
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		if (debugMode) {
			Log.d("JPushInterface", "init " + context.getPackageName());
		}
	}

	public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
		new Handler(Looper.getMainLooper()).post(new TagsAnswer(callback, newTags));
	}
}
