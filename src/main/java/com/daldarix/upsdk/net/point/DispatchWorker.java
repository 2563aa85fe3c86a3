/*
 * A loop that moves tasks from the dispatcher's queue into its thread pool. It sleeps 200 ms after
 * each empty poll.
 */
package com.daldarix.upsdk.net.point;

/** TaskDispatcher's worker: hands each queued task to the pool until it is interrupted. */
class DispatchWorker implements Runnable {

    static final long IDLE_MILLIS = 200;

    final TaskDispatcher dispatcher;

    DispatchWorker(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            PointRequestTask task = dispatcher.poll();
            if (task != null) {
                dispatcher.pool.execute(task);
                continue;
            }
            try {
                // An interrupt during the sleep ends the loop here. An interrupt between polls is
                // caught by the while check.
                Thread.sleep(IDLE_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
