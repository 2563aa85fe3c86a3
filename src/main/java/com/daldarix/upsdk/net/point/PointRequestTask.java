/*
 * Sends one probe request carrying the stored user_id to the rewards endpoint and passes the reply
 * to a ResponseHandler bound to this task. The same instance can be run repeatedly.
 */
package com.daldarix.upsdk.net.point;

import android.content.Context;

import com.daldarix.upsdk.net.http.HttpRequester;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import java.util.HashMap;

/**
 * 向服务器发送探测请求的任务
 * 
 * 
 */
public class PointRequestTask implements Runnable {

    PointCallback listener;
    private ResponseHandler responseHandler;

    private Context context;

    public PointRequestTask(Context context, PointCallback listener) {
        super();

        this.listener = listener;

        this.context = context;

        responseHandler = new ResponseHandler(this);
    }

    @Override
    public void run() {
        // Any exception from building or sending the request is caught and discarded, so run never
        // throws to the thread running it.
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // A missing user_id is sent as an empty string.
            params.put("user_id", PrefsStore.getString(context, "user_id", ""));
            HttpRequester.request(context, "https://api.rewards.example/probe", params, responseHandler);
        } catch (Exception e) {
        }
    }

}
