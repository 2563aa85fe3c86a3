/*
 * Part of the stand-in for JPush's client (see JPushInterface): tells the callback that the tags are set.
 */
package cn.jpush.android.api;

import java.util.Set;

class TagsAnswer implements Runnable {
	final TagAliasCallback callback;
	final Set<String> tags;

	TagsAnswer(TagAliasCallback callback, Set<String> tags) {
		this.callback = callback;
		this.tags = tags;
	}

	@Override
	public void run() {
		callback.gotResult(0, null, tags);
	}
}
