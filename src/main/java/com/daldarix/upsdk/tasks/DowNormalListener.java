package com.daldarix.upsdk.tasks;

import cn.dow.android.listener.DataListener;

import java.util.List;
import java.util.Map;

/**
 * 载入普通任务回调
 *
 */
class DowNormalListener implements DataListener {

    final DowNormalFetchTask normalFetch;

    DowNormalListener(DowNormalFetchTask normalFetch) {
        this.normalFetch = normalFetch;
    }


    @Override
    public void onError(String errorMsg) {
        normalFetch.repository.latch.countDown();
    }

    @Override
    public void onResponse(Object... o) {
        // Null or empty data keeps the previous list. The latch is released on every path,
        // including onError.
        if (o != null) {
            List<Map<String, Object>> data = (List<Map<String, Object>>) o[0];
            if (data != null && !data.isEmpty()) {
                normalFetch.repository.normalAds.clear();
                normalFetch.repository.normalAds.addAll(data);
            }
        }
        normalFetch.repository.latch.countDown();
    }
}
