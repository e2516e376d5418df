/*
 * Pairs a list of AnnouncementBean entries, held as bulletin_list, with a user_status string, and
 * has no logic; each getter returns what its setter last stored, or null before any set.
 */
package com.cysanix.valranex.bean;

import java.util.List;

public class AnnouncementStrings {
    /**
     * The list is shared with whoever passed it in, not copied.
     */
    private List<AnnouncementBean> bulletin_list;
    private String user_status;

    public List<AnnouncementBean> getBulletin_list() {
        return bulletin_list;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setBulletin_list(List<AnnouncementBean> bulletin_list) {
        this.bulletin_list = bulletin_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
