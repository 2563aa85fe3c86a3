package com.prisatra.sdk.gamesdk.callback;

/**
 * The host's listener for reward video ads played in a game.
 */
public interface JzTTRewardVideoAdListenerCallBack {
    void onRewardVideoError(int code, String message);

    void onRewardVideoAdLoad();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(String rewardName);

    void onSkippedVideo();

    void onRewardVideoCached();
}
