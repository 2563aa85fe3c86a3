package com.daldarix.upsdk.net.point;

import java.util.Timer;
import java.util.TimerTask;

/** The TaskScheduler over a TaskDispatcher: probes go to its queue, refreshes wait on a timer. */
public class TaskObserver implements TaskScheduler {

    private final TaskDispatcher dispatcher;
    private final Timer timer = new Timer("ups-point-refresh", true);

    public TaskObserver(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void submit(PointRequestTask task) {
        dispatcher.addTask(task);
    }

    @Override
    public void schedule(TimerTask task, long delay) {
        timer.schedule(task, delay);
    }
}
