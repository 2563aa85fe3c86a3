package com.daldarix.upsdk.tasks;

import java.io.Serializable;

/**
 * One sub-step of a task: its text and its reward. These are carried in ZhuanPlatform's list.
 */
public class ZhuanTaskExtend implements Serializable{
	private String task_desc;
	private double task_point;
	public String getTask_desc() {
		return task_desc;
	}
	public double getTask_point() {
		return task_point;
	}
	public void setTask_desc(String task_desc) {
		this.task_desc = task_desc;
	}
	public void setTask_point(double task_point) {
		this.task_point = task_point;
	}
	
	
}
