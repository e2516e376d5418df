/*
 * Wraps a status string and a list of SchoolNewsfrontpageBean. The getter hands back the stored
 * list itself, and it is null until set.
 */
package com.cysanix.valranex.bean;

import java.util.List;

/**
 * The campus headlines.
 */
public class SchoolNewsfrontpagebeanString {
    private String user_status;
    private List<SchoolNewsfrontpageBean> headlines;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<SchoolNewsfrontpageBean> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<SchoolNewsfrontpageBean> headlines) {
        this.headlines = headlines;
    }

}
