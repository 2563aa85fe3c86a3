/*
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: ad services are not rebuilt.
 * An ad request: the slot id, and the reward of a reward video.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
	final String codeId;
	final String rewardName;
	final int rewardAmount;

	AdSlot(Builder builder) {
		codeId = builder.codeId;
		rewardName = builder.rewardName;
		rewardAmount = builder.rewardAmount;
	}

	public static final class Builder {
		private String codeId;
		private String rewardName;
		private int rewardAmount;

		public Builder setCodeId(String codeId) {
			this.codeId = codeId;
			return this;
		}

		public Builder setSupportDeepLink(boolean support) {
			return this;
		}

		public Builder setAdCount(int count) {
			return this;
		}

		public Builder setImageAcceptedSize(int width, int height) {
			return this;
		}

		public Builder setExpressViewAcceptedSize(float width, float height) {
			return this;
		}

		public Builder setRewardName(String rewardName) {
			this.rewardName = rewardName;
			return this;
		}

		public Builder setRewardAmount(int rewardAmount) {
			this.rewardAmount = rewardAmount;
			return this;
		}

		public Builder setUserID(String userId) {
			return this;
		}

		public Builder setOrientation(int orientation) {
			return this;
		}

		public Builder setMediaExtra(String extra) {
			return this;
		}

		public AdSlot build() {
			return new AdSlot(this);
		}
	}
}
