/*
 * Response whose parse result is the raw body held in msg.
 */
package com.prisatra.sdk.gamesdk.net;

public class BaseResponse extends HttpResponse {

    @Override
    public String parse() {
        return msg;
    }
}
