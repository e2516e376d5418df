/*
 * Wraps a user_status text and a list of SchoolCampusBean entries behind plain accessors, with
 * both fields null until set.
 */
package com.cysanix.valranex.been.schoolbean;

import java.util.List;

public class SchoolCampusString {

    private String user_status;
    private List<SchoolCampusBean> campus_list;

    public List<SchoolCampusBean> getCampus_list() {
        return campus_list;
    }

    public String getUser_status() {
        return user_status;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setCampus_list(List<SchoolCampusBean> campus_list) {
        this.campus_list = campus_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

}
