/*
 * Loads the DOW normal and reopen ad lists as a singleton. Each load starts a fetch thread and a
 * 3-second timer, then blocks the caller until either the listener or the timer counts down the
 * same one-count latch.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;

import com.daldarix.upsdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

/**
 * Dow广告列表仓库
 *
 */
public class DowAdRepository {

    static Context context;
    //单例实体
    private static DowAdRepository instance;
    //普通任务类型
    List<Map<String, Object>> normalAds;
    //回流任务类型
    List<Map<String, Object>> reopenAds;
    CountDownLatch latch;


    private DowAdRepository() {

    }

    /**
     * 单例模式
     *
     * @param ctx 上下文
     * @return 单例实体
     */
    public static DowAdRepository getInstance(Context ctx) {
        context = ctx;
        if (instance == null) {
            instance = new DowAdRepository();
        }
        return instance;
    }

    /**
     * 普通任务列载入，最多等待3秒
     *
     * @return 普通任务列表
     */
    public List<Map<String, Object>> loadNormalAds() {
        if (normalAds == null) {
            normalAds = new ArrayList<Map<String, Object>>();
        }
        latch = new CountDownLatch(1);
        new Thread(new DowNormalFetchTask(this)).start();
        // The timer gets this load's latch, so whichever fires first releases the wait; a later
        // countDown on the spent latch does nothing.
        new Timer().schedule(new DowTimeoutTask(this, latch), 3000);
        try {
            latch.await();
        } catch (InterruptedException e) {

        }
        // Read after the wait: on timeout this is the previous list, or the empty one on the first
        // load; a late answer still replaces the field for the next load.
        return normalAds;
    }

    /**
     * 回流任务列表载入，最多等待3秒
     *
     * @return 回流任务列表
     */
    public List<Map<String, Object>> loadReopenAds() {
        if (reopenAds == null) {
            reopenAds = new ArrayList<Map<String, Object>>();
        }
        latch = new CountDownLatch(1);
        new Thread(new DowReopenFetchTask(this)).start();
        new Timer().schedule(new DowTimeoutTask(this, latch), 3000);
        try {
            latch.await();
        } catch (InterruptedException e) {
            Logger.log("test_dow", e.toString());
        }
        return reopenAds;
    }


}
