/*
 * Serializable task entry that holds shared display fields alongside per-source detail objects
 * (mYoumiTask, mDianjoyTask, mDowTaskObject, mDianruObject), with mTaskType naming the kind.
 * Nothing links mTaskType to which detail object is set, so any of them may be null and more than
 * one may be set. compareTo orders entries by point, highest first, so sorting a list of them puts
 * the largest reward at the front. Every field is set and read through plain accessors with no
 * checks.
 */
package com.norlaro.android.weather.tasks;

import com.daldarix.upsdk.rice.os.df.AppSummaryObject;
import com.daldarix.upsdk.tasks.ZhuanTaskExtend;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 任务对象
 */
public class ZhuanTaskObject implements Serializable, Comparable<ZhuanTaskObject> {
    //任务类型
    private TASK_TYPE mTaskType;
    //应用描述
    private String description;
    //详情地址
    private String detailUrl;
    //icon图标
    private String iconUrl;
    //当前描述
    private String currentDesc;
    //安装提示
    private String setupTips;
    //当前积分
    private double currentPoint;
    //应用名称
    private String appName;
    //应用包名
    private String appPkgName;
    //应用包大小
    private String appPkgSize;
    /**
     * The only field compareTo reads; currentPoint plays no part in ordering.
     */
    private double point;
    private String adShortDesc;
    /**
     * The setter stores the caller's list reference, so later changes the caller makes to that
     * list show up here.
     */
    private ArrayList<ZhuanTaskExtend> list;
    /**
     * May be null; readers should check each detail object before use rather than rely on
     * mTaskType.
     */
    private DowTaskObject mDowTaskObject;
    //youmi
    private AppSummaryObject mYoumiTask;
    private DianjoyObject mDianjoyTask;
    //dianru
    private DianruObject mDianruObject;
    
    /**
     * Reverses the natural order of point: 5 against 10 returns 1 and 10 against 5 returns -1, so
     * a sort places 10 first. Equal points return 0, so a stable sort keeps those entries in input
     * order.
     */
    @Override
    public int compareTo(ZhuanTaskObject another) {
        // Since only point is compared, a TreeSet or TreeMap treats two distinct tasks with the
        // same point as one key.
        if (this.point == another.point) {
            return 0;
        }else if (this.point < another.point) {
            return 1;
        }else if (this.point > another.point) {
            return -1;
        }
        // Reached only when a point is NaN, because then none of the three comparisons holds.
        return 0;
    }

    public String getAdShortDesc() {
        return adShortDesc;
    }
    public String getAppName() {
        return appName;
    }
    public String getAppPkgName() {
        return appPkgName;
    }
    public String getAppPkgSize() {
        return appPkgSize;
    }
    public String getCurrentDesc() {
        return currentDesc;
    }
    public double getCurrentPoint() {
        return currentPoint;
    }
    public String getDescription() {
        return description;
    }
    public String getDetailUrl() {
        return detailUrl;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    /**
     * Returns the stored list itself, or null if setList was never called.
     */
    public ArrayList<ZhuanTaskExtend> getList() {
        return list;
    }
    public double getPoint() {
        return point;
    }
    public String getSetupTips() {
        return setupTips;
    }
    public DianjoyObject getmDianjoyTask() {
        return mDianjoyTask;
    }
    public DianruObject getmDianruObject() {
        return mDianruObject;
    }
    public DowTaskObject getmDowTaskObject() {
        return mDowTaskObject;
    }
    /**
     * Null until setmTaskType is called.
     */
    public TASK_TYPE getmTaskType() {
        return mTaskType;
    }
    public AppSummaryObject getmYoumiTask() {
        return this.mYoumiTask;
    }
    public void setAdShortDesc(String adShortDesc) {
        this.adShortDesc = adShortDesc;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }
    public void setAppPkgSize(String appPkgSize) {
        this.appPkgSize = appPkgSize;
    }
    public void setCurrentDesc(String currentDesc) {
        this.currentDesc = currentDesc;
    }
    public void setCurrentPoint(double currentPoint) {
        this.currentPoint = currentPoint;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public void setList(ArrayList<ZhuanTaskExtend> list) {
        this.list = list;
    }
    /**
     * Changing point after the entry has been placed in a sorted collection does not move it
     * there.
     */
    public void setPoint(double point) {
        this.point = point;
    }
    public void setSetupTips(String setupTips) {
        this.setupTips = setupTips;
    }
    public void setmDianjoyTask(DianjoyObject mDianjoyTask) {
        this.mDianjoyTask = mDianjoyTask;
    }
    public void setmDianruObject(DianruObject mDianruObject) {
        this.mDianruObject = mDianruObject;
    }
    public void setmDowTaskObject(DowTaskObject mDowTaskObject) {
        this.mDowTaskObject = mDowTaskObject;
    }
    public void setmTaskType(TASK_TYPE mTaskType) {
        this.mTaskType = mTaskType;
    }
    public void setmYoumiTask(AppSummaryObject mYoumiTask) {
        this.mYoumiTask = mYoumiTask;
    }

    /**
     * 任务的类型
     */
    public enum TASK_TYPE {
        /**
         * Serialization writes enum constants by name, so renaming a constant breaks reading
         * stored objects, while reordering the constants does not.
         */
        YOUMI,
        DIANJOY,
        DOW,
        DIANRU;
    }
}
