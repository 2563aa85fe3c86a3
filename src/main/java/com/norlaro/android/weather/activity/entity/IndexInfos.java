/*
 * Serializable holder of one life index's four texts, filled field by field through setters and
 * read back through getters; nothing is checked or derived.
 */
package com.norlaro.android.weather.activity.entity;

import java.io.Serializable;

/**
 * One life index of the weather reply: its code (logo), name (title), level (value) and advice (content).
 */
public class IndexInfos implements Serializable {
    /**
     * Every field stays null until its setter runs, and the getters hand back whatever was stored,
     * null included.
     */
    private String index_logo;
    private String index_title;
    private String index_value;
    private String index_content;

    public String getIndex_logo() {
        return index_logo;
    }

    public String getIndex_title() {
        return index_title;
    }

    public String getIndex_content() {
        return index_content;
    }

    public void setIndex_logo(String index_logo) {
        this.index_logo = index_logo;
    }

    public void setIndex_title(String index_title) {
        this.index_title = index_title;
    }

    public void setIndex_value(String index_value) {
        this.index_value = index_value;
    }

    public void setIndex_content(String index_content) {
        this.index_content = index_content;
    }
}
