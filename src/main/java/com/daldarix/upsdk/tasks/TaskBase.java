package com.daldarix.upsdk.tasks;

/**
 * Empty common supertype of TaskItem and ZhuanPlatform.
 */
public class TaskBase {

}
