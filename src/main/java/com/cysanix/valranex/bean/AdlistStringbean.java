/*
 * Holds a list of AdlistOneBean entries with two strings, slid_time and user_status, and has no
 * logic; each getter returns what its setter last stored, or null before any set.
 */
package com.cysanix.valranex.bean;

import java.util.List;

public class AdlistStringbean {
    /**
     * The list reference is kept and returned as given, so changes made through the caller's list
     * show up here too.
     */
    private List<AdlistOneBean> slid_ad_list;
    private String slid_time;
    private String user_status;

    public List<AdlistOneBean> getSlid_ad_list() {
        return slid_ad_list;
    }

    public String getSlid_time() {
        return slid_time;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setSlid_ad_list(List<AdlistOneBean> slid_ad_list) {
        this.slid_ad_list = slid_ad_list;
    }

    public void setSlid_time(String slid_time) {
        this.slid_time = slid_time;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
