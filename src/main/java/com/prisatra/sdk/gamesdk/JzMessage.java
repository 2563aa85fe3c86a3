package com.prisatra.sdk.gamesdk;

/**
 * What the SDK tells the host about set-up: a code (0 is success) and a message.
 */
public class JzMessage {
    private int code;
    private String msg;

    public JzMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
