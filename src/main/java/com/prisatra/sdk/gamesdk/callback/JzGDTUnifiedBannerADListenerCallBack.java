package com.prisatra.sdk.gamesdk.callback;

/**
 * A host listener the SDK keeps but never calls.
 */
public interface JzGDTUnifiedBannerADListenerCallBack {
}
