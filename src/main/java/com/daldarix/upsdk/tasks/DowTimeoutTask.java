/*
 * Releases the latch it was given when the timer fires, ending a load's wait even if no DOW answer
 * has arrived.
 */
package com.daldarix.upsdk.tasks;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 * 超时任务处理
 *
 */
class DowTimeoutTask extends TimerTask {

    private CountDownLatch latch;
    final DowAdRepository repository;

    DowTimeoutTask(DowAdRepository repository, CountDownLatch latch) {
        this.repository = repository;
        this.latch = latch;
    }

    @Override
    public void run() {
        latch.countDown();
    }
}
