/*
 * Wraps two status strings and a list of HotSpotBean. Both statuses are kept as text, and the list
 * is returned as stored and is null until set.
 */
package com.cysanix.valranex.bean.campushotspot;

import java.util.List;

/**
 * A page of campus hotspots (campusHotSpot).
 */
public class CampusHotSpotStrings {
    private String user_status;
    /**
     * Separate from user_status. The bean gives neither one a meaning, so readers compare the
     * text.
     */
    private String hot_status;
    private List<HotSpotBean> hot_list;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getHot_status() {
        return hot_status;
    }

    public void setHot_status(String hot_status) {
        this.hot_status = hot_status;
    }

    public List<HotSpotBean> getHot_list() {
        return hot_list;
    }

    public void setHot_list(List<HotSpotBean> hot_list) {
        this.hot_list = hot_list;
    }

}
