/*
 * Holds the Dianru score and deep task lists as a singleton. Each load starts a fetch thread and
 * blocks the caller on a one-count latch, with no time limit, until that fetch's callback clears
 * and refills the same list in place and counts the latch down.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * 点入任务仓库
 *
 */
public class DianruTaskRepository {

    /**
     * Overwritten by every getInstance call; the fetch tasks read it when they call the SDK.
     */
    static Context context;
    //单例实体
    private static DianruTaskRepository instance;
    //赚任务类型
    ArrayList<DianruObject> scoreTasks;
    //深度任务类型
    ArrayList<DianruObject> deepTasks;
    /**
     * Replaced by each load; a callback counts down whichever latch the field holds when it runs.
     */
    CountDownLatch latch;


    private DianruTaskRepository() {

    }

    /**
     * 单例模式
     *
     * @param ctx 上下文
     * @return DianruTaskRepository实体
     */
    public static DianruTaskRepository getInstance(Context ctx) {
        context = ctx;
        if (instance == null) {
            instance = new DianruTaskRepository();
        }
        return instance;
    }

    /**
     * 载入赚任务列表
     */
    public ArrayList<DianruObject> loadScoreTasks() {
        if (scoreTasks == null) {
            scoreTasks = new ArrayList<DianruObject>();
        }
        latch = new CountDownLatch(1);
        new Thread(new DianruScoreFetchTask(this)).start();
        try {
            latch.await();
        } catch (InterruptedException e) {

        }
        return scoreTasks;
    }

    /**
     * 载入深度任务列表
     */
    public ArrayList<DianruObject> loadDeepTasks() {
        if (deepTasks == null) {
            deepTasks = new ArrayList<DianruObject>();
        }
        latch = new CountDownLatch(1);
        new Thread(new DianruDeepFetchTask(this)).start();
        try {
            latch.await();
        } catch (InterruptedException e) {

        }
        return deepTasks;
    }

}
