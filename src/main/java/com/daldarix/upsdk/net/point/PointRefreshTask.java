/*
 * TimerTask that, when fired, increments the manager's refresh count and resubmits its point
 * request.
 */
package com.daldarix.upsdk.net.point;

import java.util.TimerTask;

/** 刷新币数量任务
 */
class PointRefreshTask extends TimerTask{

    final PointManager manager;
    
    PointRefreshTask(PointManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.updatePoints(manager.pointCount+1);
    }
}
