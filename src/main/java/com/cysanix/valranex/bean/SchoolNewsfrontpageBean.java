/*
 * Mutable holder of a headline's id, title, keywords, cover image reference and time. Each is a
 * String left null until set.
 */
package com.cysanix.valranex.bean;

/**
 * One campus headline (getHeadlines).
 */
public class SchoolNewsfrontpageBean {
    private String id;
    private String title;
    /**
     * One string, not a list. Splitting it into separate keywords, if needed, is left to the
     * caller.
     */
    private String keywords;
    private String coverimg;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
