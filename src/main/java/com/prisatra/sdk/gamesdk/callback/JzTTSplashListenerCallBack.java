package com.prisatra.sdk.gamesdk.callback;

/**
 * The host's listener for splash ads requested by a game.
 */
public interface JzTTSplashListenerCallBack {
    void onTTSplashError(int code, String message);

    void onTTSplashTimeout();

    void onTTSplashSplashAdLoad();
}
