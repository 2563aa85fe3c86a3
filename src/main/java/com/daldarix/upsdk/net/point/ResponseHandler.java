package com.daldarix.upsdk.net.point;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the probe's reply for its task's callback. The envelope is {"code":0,"data":{"task":{...},"count":n,
 * "next":ms}}: a finished task goes to onSuccess with the number of tasks finished, a "next" above 0 asks for the
 * next probe after that delay, and a code other than 0, an HTTP error or an unreadable reply is a failure.
 */
public class ResponseHandler {

    final PointRequestTask task;

    ResponseHandler(PointRequestTask task) {
        this.task = task;
    }

    public void onResponse(String body) {
        try {
            JSONObject reply = new JSONObject(body);
            if (reply.optInt("code", -1) != 0) {
                JSONObject err = reply.optJSONObject("err");
                task.listener.onFailure(err != null ? err.optString("msg") : reply.optString("msg", body));
                return;
            }
            JSONObject data = reply.optJSONObject("data");
            if (data == null) {
                task.listener.onFailure("no data");
                return;
            }
            JSONObject finished = data.optJSONObject("task");
            if (finished != null) {
                task.listener.onSuccess(finished.toString(), data.optInt("count", 1));
            }
            long next = data.optLong("next", 0);
            if (next > 0) {
                task.listener.scheduleRefresh(next);
            }
        } catch (JSONException e) {
            task.listener.onFailure(e.toString());
        }
    }

    public void onError(String message) {
        task.listener.onFailure(message);
    }
}
