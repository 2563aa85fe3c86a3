package com.daldarix.upsdk.tasks;

import android.os.Looper;

import cn.dow.android.DOW;

import java.util.concurrent.CountDownLatch;

/**
 * Dow普通任务获取器
 *
 */
class DowNormalFetchTask implements Runnable {

    final DowAdRepository repository;
    // The latch of the load that starts this fetch; a later load replaces the repository's.
    final CountDownLatch latch;

    DowNormalFetchTask(DowAdRepository repository) {
        this.repository = repository;
        this.latch = repository.latch;
    }

    @Override
    public void run() {
        // Prepares a Looper so the DOW listener can be delivered on this thread; loop() then
        // blocks it until the listener quits it.
        Looper.prepare();
        DOW.getInstance(DowAdRepository.context).getNormalAdList(DowAdRepository.context, 0, new DowNormalListener(this));
        Looper.loop();
    }
}
