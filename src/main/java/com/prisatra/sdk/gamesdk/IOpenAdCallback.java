/*
 * Callback that receives a code and data string for open-ad status.
 */
package com.prisatra.sdk.gamesdk;

/**
 * @说明: OpenAd状态回调
 */
public interface IOpenAdCallback {

    void jzopenAdCallback(String code,String data);
}
