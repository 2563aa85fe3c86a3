package com.prisatra.sdk.gamesdk.callback;

/**
 * The host's listener for the full-screen ad screen.
 */
public interface JzTTInterAdListenerCallBack {
    void onTTInterDetachedFromWindow();

    void onTTInterAdClicked(int type);

    void onTTInterAdShow(int type);

    void onTTInterAdSkip();

    void onTTInterAdTimeOver();
}
