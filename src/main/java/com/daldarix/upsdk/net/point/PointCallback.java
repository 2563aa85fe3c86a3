package com.daldarix.upsdk.net.point;

/** What a probe's reply comes to: a finished task, a failure, or the delay before the next probe. */
public interface PointCallback {

    void onSuccess(String result, int count);

    void onFailure(String message);

    void scheduleRefresh(long delay);
}
