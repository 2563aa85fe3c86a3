package com.daldarix.upsdk.net.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 深度任务请求: POSTs the form parameters to a task's URL and hands the reply text to the listener; a failed request
 * is dropped.
 */
public class DeepTaskRequest extends StringRequest {

    private final HashMap<String, String> params;

    public DeepTaskRequest(Context context, String url, HashMap<String, String> params, Response.Listener<String> listener) {
        super(Method.POST, url, listener, null);
        this.params = params;
        setShouldCache(false);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
