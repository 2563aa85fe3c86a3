package com.daldarix.upsdk.net.point;

import java.util.TimerTask;

/** Runs PointManager's probes: one now, or a refresh after a delay. */
public interface TaskScheduler {

    void submit(PointRequestTask task);

    void schedule(TimerTask task, long delay);
}
