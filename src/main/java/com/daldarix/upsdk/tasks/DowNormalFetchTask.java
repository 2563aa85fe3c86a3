package com.daldarix.upsdk.tasks;

import android.os.Looper;

import cn.dow.android.DOW;

/**
 * Dow普通任务获取器
 *
 */
class DowNormalFetchTask implements Runnable {

    final DowAdRepository repository;

    DowNormalFetchTask(DowAdRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        // Prepares a Looper so the DOW listener can be delivered on this thread; loop() then
        // blocks it.
        Looper.prepare();
        DOW.getInstance(DowAdRepository.context).getNormalAdList(DowAdRepository.context, 0, new DowNormalListener(this));
        Looper.loop();
    }
}
