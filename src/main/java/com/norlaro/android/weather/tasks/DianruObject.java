/*
 * Serializable record of one task entry, with a getter and setter per field and no validation.
 * Unset fields read as null, 0 or 0.0. ZhuanTaskObject can hold one through setmDianruObject, so
 * its fields are serialized along with that object.
 */
package com.norlaro.android.weather.tasks;

import java.io.Serializable;

/**
 * Every field is a String, double or int, so default serialization writes each one directly.
 */
public class DianruObject implements Serializable {
    /**
     * 活动次数
     */
    private String activeNum;
    /**
     * 活动时间
     */
    private String activeTime;
    /**
     * Like the other descriptive fields, this is kept as given; nothing here trims or formats it.
     */
    private String adShortDesc;
    private String adid;
    private String appPkgName;
    /**
     * The package size is held as text, so any unit stays part of the string and no numeric
     * comparison is made here.
     */
    private String appPkgSize;
    private String cid;
    /**
     * Stored separately from description; the two are never combined or checked against each other
     * here.
     */
    private String currentDesc;
    
    /**
     * 深度链接
     */
    private String deepTaskUrl;
    /**
     * 任务描述
     */
    private String description;
    /**
     * 应用icon 图片地址
     */
    private String icon;
    /**
     * 积分
     */
    private double point;
    /**
     * 运行时长
     */
    private String runtime;
    /**
     * 标题
     */
    private String title;
    /**
     * 任务类型
     */
    private int type;
    /**
     * 链接地址
     */
    private String url;
    /**
     * The count and time come back as the raw strings that were stored, and callers must parse
     * them if they need numbers.
     */
    public String getActiveNum() {
        return activeNum;
    }
    public String getActiveTime() {
        return activeTime;
    }
    public String getAdShortDesc() {
        return adShortDesc;
    }
    public String getAdid() {
        return adid;
    }
    public String getAppPkgName() {
        return appPkgName;
    }
    public String getAppPkgSize() {
        return appPkgSize;
    }
    public String getCid() {
        return cid;
    }
    public String getCurrentDesc() {
        return currentDesc;
    }
    public String getDeepTaskUrl() {
        return deepTaskUrl;
    }
    public String getDescription() {
        return description;
    }
    public String getIcon() {
        return icon;
    }
    /**
     * Returns 0.0 both when the value was never set and when it was set to zero, because the field
     * is a primitive.
     */
    public double getPoint() {
        return point;
    }
    public String getRuntime() {
        return runtime;
    }
    public String getTitle() {
        return title;
    }
    /**
     * An unset type reads as 0, which cannot be told apart from an explicit 0.
     */
    public int getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
    public void setActiveNum(String activeNum) {
        this.activeNum = activeNum;
    }
    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }
    public void setAdShortDesc(String adShortDesc) {
        this.adShortDesc = adShortDesc;
    }
    public void setAdid(String adid) {
        this.adid = adid;
    }
    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }
    public void setAppPkgSize(String appPkgSize) {
        this.appPkgSize = appPkgSize;
    }
    public void setCid(String cid) {
        this.cid = cid;
    }
    public void setCurrentDesc(String currentDesc) {
        this.currentDesc = currentDesc;
    }
    public void setDeepTaskUrl(String deepTaskUrl) {
        this.deepTaskUrl = deepTaskUrl;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    /**
     * Any double is kept as given, including negative values and NaN.
     */
    public void setPoint(double point) {
        this.point = point;
    }
    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Any int is accepted, with no range check against known task kinds.
     */
    public void setType(int type) {
        this.type = type;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    
}
