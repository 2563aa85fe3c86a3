/*
 * Serializable holder for two strings, a description and a point value, read and written only
 * through plain getters and setters.
 */
package com.norlaro.android.weather.activity.entity;

import java.io.Serializable;

public class DianruDeepTask implements Serializable {
    private String desc;
    private String point;

    public String getDesc() {
        return desc;
    }

    public String getPoint() {
        return point;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
