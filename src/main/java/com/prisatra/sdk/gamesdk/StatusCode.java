/*
 * Integer status codes, plus a helper that joins two codes around the digit 3 into a string.
 */
package com.prisatra.sdk.gamesdk;

public class StatusCode {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = 1;
    public static final int CODE_CACHE_SUCCESS=2;
    public static final int CODE_CACHE_FAILED = 3;
    public static final int CODE_UNKNOWN_ERROR = 99;

    public static String getVideoStatusCode(int code1,int code2){
        // This is string concatenation, not arithmetic. For example, (0, 1) gives "031" and (99,
        // 2) gives "9932".
        return code1 + "3" + code2;
    }
}
