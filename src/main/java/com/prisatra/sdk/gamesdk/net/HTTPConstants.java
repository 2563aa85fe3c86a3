/*
 * Status strings that doDownLoadRequest returns instead of a response body.
 */
package com.prisatra.sdk.gamesdk.net;

public class HTTPConstants {
    public final static String HTTP_SUCCESS = "success";

    public final static String HTTP_FAIL = "fail";

}
