package com.daldarix.upsdk.tasks;

import android.os.Looper;

import cn.dow.android.listener.DataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 载入回流任务回调
 *
 */
class DowReopenListener implements DataListener {

    final DowReopenFetchTask reopenFetch;
    // Made in the fetch thread's run(), after Looper.prepare(): the loop this answer ends.
    final Looper looper;

    DowReopenListener(DowReopenFetchTask reopenFetch) {
        this.reopenFetch = reopenFetch;
        this.looper = Looper.myLooper();
    }

    @Override
    public void onError(String errorMsg) {
        looper.quit();
        reopenFetch.latch.countDown();
    }

    @Override
    public void onResponse(Object... o) {
        looper.quit();
        // Null or empty data keeps the previous list; new data comes in a new list, so a list a
        // load has already returned never changes. The latch of this fetch's own load is released
        // on every path, including onError.
        if (o != null) {
            List<Map<String, Object>> data = (List<Map<String, Object>>) o[0];
            if (data != null && !data.isEmpty()) {
                reopenFetch.repository.reopenAds = new ArrayList<Map<String, Object>>(data);
            }
        }
        reopenFetch.latch.countDown();
    }
}
