package com.norlaro.android.weather.tasks;

/**
 * 任务的类型
 */
public enum ZhuanTaskObject$TASK_TYPE {
    /**
     * Declaration order fixes ordinal() and compareTo for these constants, so reordering them
     * changes both.
     */
    YOUMI,
    DIANJOY,
    DOW,
    DIANRU;
}
