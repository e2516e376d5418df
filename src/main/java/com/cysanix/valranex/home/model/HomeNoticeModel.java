package com.cysanix.valranex.home.model;

/**
 * A notice announced on the home page; status "3" means it must be read to the end before it can be closed.
 */
public class HomeNoticeModel {

    public String id;
    public String noticeId;
    public String title;
    public String time;
    public String status;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNoticeId() { return noticeId; }
    public void setNoticeId(String noticeId) { this.noticeId = noticeId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
