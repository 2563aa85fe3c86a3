package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.yql.dr.sdk.DRSdk;

/**
 * 点入赚任务载入任务
 *
 */
class DianruScoreFetchTask implements Runnable {

    final DianruTaskRepository repository;

    DianruScoreFetchTask(DianruTaskRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        // Prepares a Looper so this background thread can receive the SDK callback; loop() then
        // blocks here until the callback quits it.
        Looper.prepare();
        DRSdk.getData(1, DianruTaskRepository.context, new DianruScoreCallback(this));
        Looper.loop();
    }

}
