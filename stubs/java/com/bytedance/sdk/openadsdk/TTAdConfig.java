/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * The config given to TTAdSdk.init: the app id is what selects the app's ad slots.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
	final String appId;

	TTAdConfig(String appId) {
		this.appId = appId;
	}

	public static final class Builder {
		private String appId;

		public Builder appId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder appName(String appName) {
			return this;
		}

		public Builder useTextureView(boolean use) {
			return this;
		}

		public Builder titleBarTheme(int theme) {
			return this;
		}

		public Builder allowShowNotify(boolean allow) {
			return this;
		}

		public Builder allowShowPageWhenScreenLock(boolean allow) {
			return this;
		}

		public Builder debug(boolean debug) {
			return this;
		}

		public Builder directDownloadNetworkType(int... types) {
			return this;
		}

		public Builder supportMultiProcess(boolean support) {
			return this;
		}

		public TTAdConfig build() {
			return new TTAdConfig(appId);
		}
	}
}
