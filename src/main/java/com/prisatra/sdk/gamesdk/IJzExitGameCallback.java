/*
 * Callback that receives a code and data string when a game exits.
 */
package com.prisatra.sdk.gamesdk;

public interface IJzExitGameCallback {
    void jzExitGameCallback(String code,String data);
}
