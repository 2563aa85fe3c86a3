package com.prisatra.sdk.gamesdk;

/**
 * The host's set-up callback: told after /init and after /verifygame, on the main thread.
 */
public interface IJzInitGameSdkCallback {
    void jzInitGameSdkCallback(JzMessage message);
}
