/*
 * Holds three independent strings, s_headimg, s_message_id and s_msgid, each with a plain getter
 * and setter and no checks.
 */
package com.cysanix.valranex.bean;

public class CommentMessageModel {
    private String s_headimg;
    /**
     * s_message_id and s_msgid are separate fields; setting one leaves the other unchanged, null
     * if never set.
     */
    private String s_message_id;
    private String s_msgid;


    public String getS_headimg() {
        return s_headimg;
    }

    public String getS_message_id() {
        return s_message_id;
    }

    public String getS_msgid() {
        return s_msgid;
    }

    public void setS_headimg(String s_headimg) {
        this.s_headimg = s_headimg;
    }

    public void setS_message_id(String s_message_id) {
        this.s_message_id = s_message_id;
    }

    public void setS_msgid(String s_msgid) {
        this.s_msgid = s_msgid;
    }
}
