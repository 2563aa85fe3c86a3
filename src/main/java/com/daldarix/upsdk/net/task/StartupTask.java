package com.daldarix.upsdk.net.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.toolbox.RequestFuture;
import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.net.HttpRequest;
import com.norlaro.android.weather.net.RequestQueueProvider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The reward part's start-up, run on its own thread: fetches this device user's home data from the backend and
 * hands it to the handler (MSG_SUCCESS with the reply, MSG_FAILURE with the error).
 */
public class StartupTask implements Runnable {

    public static final int MSG_SUCCESS = 1;
    public static final int MSG_FAILURE = 2;

    static final String HOME_URL = "http://api.service.example/user/home/data";
    static final long TIMEOUT_SECONDS = 15;

    private final Context context;
    private final Handler handler;

    public StartupTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        RequestFuture<String> future = RequestFuture.newFuture();
        HttpRequest request = AdRequestManager.getInstance().createParamsRequest(context, HOME_URL, future,
                new HashMap<String, String>());
        RequestQueueProvider.getInstance(context).getRequestQueue().add(request);
        Message message;
        try {
            message = Message.obtain(handler, MSG_SUCCESS, future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS));
        } catch (Exception e) {
            message = Message.obtain(handler, MSG_FAILURE, e.toString());
        }
        handler.sendMessage(message);
    }
}
