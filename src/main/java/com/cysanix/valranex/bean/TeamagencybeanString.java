/*
 * Wraps a status string and a list of TeamagencyBean items. The list getter returns the stored
 * list itself, which is null until set.
 */
package com.cysanix.valranex.bean;

import java.util.List;

/**
 * A page of club or agency news.
 */
public class TeamagencybeanString {
    private String user_status;
    private List<TeamagencyBean> list;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<TeamagencyBean> getList() {
        return list;
    }

    public void setList(List<TeamagencyBean> list) {
        this.list = list;
    }

}
