package com.prisatra.sdk.gamesdk;

import android.os.Message;

/**
 * Builds the handler messages the SDK sends with an object.
 */
public class ActionMessage {

    public static Message obtain(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }
}
