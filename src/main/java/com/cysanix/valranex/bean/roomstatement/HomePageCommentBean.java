/*
 * Holds one feed comment as nine String fields: ContentBean's fields plus msg_id and pid.
 * HomeStatementBean keeps a list of these as its comments.
 */
package com.cysanix.valranex.bean.roomstatement;

/**
 * One comment or reply shown under a statement of the feed.
 */
public class HomePageCommentBean {
    /**
     * No equals or hashCode override, so entries with the same id stay separate in a list.
     */
    private String id;
    private String msg_id;
    /**
     * pid is stored as text only. This class holds no reference to another comment, so matching
     * pid against other ids is left to the caller.
     */
    private String pid;
    private String user_id;
    private String to_userid;
    private String f_name;
    private String t_name;
    private String content;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTo_userid() {
        return to_userid;
    }

    public void setTo_userid(String to_userid) {
        this.to_userid = to_userid;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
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
