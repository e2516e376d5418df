/*
 * Mutable holder of seven String fields for one bulletin: its own id, the sid of its agency, a
 * name and an image reference, and the bulletin's title, text and time.
 */
package com.cysanix.valranex.bean;

/**
 * One school bulletin (bulletinList): the agency it belongs to (sid) and its text.
 */
public class BulletinModel {
    private String id;
    /**
     * Distinct from id: id identifies the bulletin and sid the agency it belongs to, so any lookup
     * by agency has to read this field.
     */
    private String sid;
    private String name;
    private String headimg;
    private String title;
    private String content;
    /**
     * Held as text with no parsing, so comparing or formatting it is up to the caller.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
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
