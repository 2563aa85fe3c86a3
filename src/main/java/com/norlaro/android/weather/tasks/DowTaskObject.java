package com.norlaro.android.weather.tasks;

import java.io.Serializable;

/**
 * DOW任务: the DOW ad id a task carries to its screens.
 */
public class DowTaskObject implements Serializable {

    //任务id
    private int task_id;

    public int getTask_id() {
        return task_id;
    }
    public void setTask_id(int taskId) {
        task_id = taskId;
    }

}
