package com.prisatra.sdk.gamesdk.callback;

/**
 * The host's listener for full-screen video ads played in a game.
 */
public interface JzTTFullVideoAdListenerCallBack {
    void onError(int code, String message);

    void onFullScreenVideoAdLoad();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();

    void onFullScreenVideoCached();
}
