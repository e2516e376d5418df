/*
 * Mutable holder of one news item: its id, the id of its club or agency, title, keywords, cover
 * image reference, two counters, update time and a tag. Each is stored as a String.
 */
package com.cysanix.valranex.bean;

/**
 * One news item of a club or agency (getAgencyNews).
 */
public class TeamagencyBean {
    private String id;
    /**
     * Separate from id, which names the item itself.
     */
    private String sid;
    private String title;
    private String keywords;
    private String coverimg;
    /**
     * The like and comment counters are text. Parse them before incrementing or comparing, and
     * treat null as not set.
     */
    private String likes;
    private String total_comments;
    private String updatetime;
    /**
     * A single tag string; no fixed set of values is checked here.
     */
    private String tag;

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

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getTotal_comments() {
        return total_comments;
    }

    public void setTotal_comments(String total_comments) {
        this.total_comments = total_comments;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
