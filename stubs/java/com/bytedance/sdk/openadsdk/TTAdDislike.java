/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * The dislike callback of an express ad; nobody dislikes a stand-in ad, so it is never called.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

	interface DislikeInteractionCallback {
		void onSelected(int position, String value);

		void onCancel();
	}
}
