/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * The constants the game SDK passes to the config.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
	public static final int TITLE_BAR_THEME_DARK = 1;
	public static final int NETWORK_STATE_WIFI = 4;
	public static final int NETWORK_STATE_3G = 3;

	private TTAdConstant() {
	}
}
