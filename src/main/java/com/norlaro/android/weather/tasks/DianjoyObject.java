/*
 * Serializable holder for a task's type code and id, read and written by plain accessors with no
 * checks; the fields default to 0 and null.
 */
package com.norlaro.android.weather.tasks;

import java.io.Serializable;

public class DianjoyObject implements Serializable {
    
    //任务类型
    private int task_type;
    //任务id
    private String task_id;
    
    public String getTask_id() {
        return task_id;
    }
    public int getTask_type() {
        return task_type;
    }
    public void setTask_id(String taskId) {
        task_id = taskId;
    }
    public void setTask_type(int taskType) {
        task_type = taskType;
    }
    
}
