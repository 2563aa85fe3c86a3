package com.daldarix.upsdk.tasks;

import cn.dow.android.listener.DataListener;

import java.util.List;
import java.util.Map;

/**
 * 载入回流任务回调
 *
 */
class DowReopenListener implements DataListener {

    final DowReopenFetchTask reopenFetch;

    DowReopenListener(DowReopenFetchTask reopenFetch) {
        this.reopenFetch = reopenFetch;
    }

    @Override
    public void onError(String errorMsg) {
        reopenFetch.repository.latch.countDown();
    }

    @Override
    public void onResponse(Object... o) {
        // Null or empty data keeps the previous list. The latch is released on every path,
        // including onError.
        if (o != null) {
            List<Map<String, Object>> data = (List<Map<String, Object>>) o[0];
            if (data != null && !data.isEmpty()) {
                reopenFetch.repository.reopenAds.clear();
                reopenFetch.repository.reopenAds.addAll(data);
            }
        }
        reopenFetch.repository.latch.countDown();
    }
}
