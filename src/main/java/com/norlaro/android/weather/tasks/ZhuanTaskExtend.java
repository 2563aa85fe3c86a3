/*
 * Serializable pair of a description and a point value that the accessors store and return
 * unchanged; an unset point reads as 0.0.
 */
package com.norlaro.android.weather.tasks;

import java.io.Serializable;

/**
 * 任务扩展项
 */
public class ZhuanTaskExtend implements Serializable {
    //任务描述
    private String task_desc;
    //积分
    private double task_point;
    
    public String getTask_desc() {
        return task_desc;
    }
    public double getTask_point() {
        return task_point;
    }
    public void setTask_desc(String taskDesc) {
        task_desc = taskDesc;
    }
    /**
     * Negative values are stored without a check.
     */
    public void setTask_point(double taskPoint) {
        task_point = taskPoint;
    }
    
}
