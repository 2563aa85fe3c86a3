/*
 * Serializable plain record of seven optional strings, each written through its own setter with no
 * checks or defaults, so it can travel wherever a Serializable value is accepted.
 */
package com.norlaro.android.weather.activity.entity;

import java.io.Serializable;

/**
 * Generic record of seven texts; the weather screens keep one day's weather in it.
 */
public class ShareInfo implements Serializable {
    /**
     * Each field keeps exactly what its setter was given, null included; no getter substitutes a
     * default, so readers must expect null for any field never set.
     */
    private String name;
    private String desc;
    private String iconUrl;
    private String content;
    private String extra;
    private String url;
    private String tag;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
