/*
 * Holds a queue of PointRequestTask objects and a fixed thread pool. addTask appends under a lock
 * on the queue, and poll removes from the front or the back depending on queueOrder. start
 * launches one DispatchWorker thread for this dispatcher, and stop interrupts it and clears the
 * reference so start can launch another.
 */
package com.daldarix.upsdk.net.point;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于获取币的线程池调用类扩展
 * 
 *
 */
public class TaskDispatcher {

    ExecutorService pool;

    private int queueOrder;
    private int maxThreads;        // max threads
    private Thread worker;
    private LinkedList<PointRequestTask> queue;

    public TaskDispatcher(int queueOrder, int maxThreads) {
        super();

        // Any nonzero order becomes 1, so only 0 (oldest first) and 1 (newest first) occur.
        this.queueOrder = queueOrder == 0 ? 0 : 1;

        // The thread count is clamped to 1..10: 0 becomes 1 and 15 becomes 10.
        maxThreads = maxThreads < 1 ? 1 : maxThreads;
        maxThreads = maxThreads > 10 ? 10 : maxThreads;
        this.maxThreads = maxThreads;

        pool = Executors.newFixedThreadPool(this.maxThreads);

        queue = new LinkedList<PointRequestTask>();
    }

    /**
     * Returns null when the queue is empty.
     */
    final PointRequestTask poll() {
        PointRequestTask task = null;
        synchronized (queue) {
            if (queue.size() > 0) {
                // order 0 takes the oldest task, otherwise the newest
                task = (queueOrder == 0 ? queue.removeFirst() : queue.removeLast());
            }
        }
        return task;
    }

    /**
     * Start worker.
     */
    public void start() {
        // A second call while a worker exists does nothing.
        if (worker == null) {
            worker = new Thread(new DispatchWorker(this));
            worker.start();
        }
    }

    /**
     * Add new task to queue
     */
    public void addTask(PointRequestTask task) {
        synchronized (queue) {
            queue.addLast(task);
        }
    }

    /**
     * Request to stop worker.
     */
    public void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

}
