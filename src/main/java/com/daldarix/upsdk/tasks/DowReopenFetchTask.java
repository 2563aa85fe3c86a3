package com.daldarix.upsdk.tasks;

import android.os.Looper;

import cn.dow.android.DOW;

/**
 * Dow回流任务获取器
 *
 */
class DowReopenFetchTask implements Runnable {

    final DowAdRepository repository;

    DowReopenFetchTask(DowAdRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        // Prepares a Looper so the DOW listener can be delivered on this thread; loop() then
        // blocks it.
        Looper.prepare();
        DOW.getInstance(DowAdRepository.context).getReopenAdList(DowAdRepository.context, 0, new DowReopenListener(this));
        Looper.loop();
    }
}
