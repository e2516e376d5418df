/*
 * Mutable holder of four String fields for one announcement. Setters store values as given, and
 * unset fields read back as null.
 */
package com.cysanix.valranex.bean;

/**
 * One announcement of an agency's bulletin list.
 */
public class AnnouncementBean {
    private String id;
    private String title;
    private String content;
    /**
     * Stored as received text, not as a parsed date, so any ordering or formatting by time is left
     * to the caller.
     */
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
