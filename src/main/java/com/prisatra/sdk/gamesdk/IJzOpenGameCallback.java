/*
 * Callback that receives a code and data string when a game opens.
 */
package com.prisatra.sdk.gamesdk;

public interface IJzOpenGameCallback {
    void jzOpenGameCallback(String code,String data);
}
