/*
 * Wraps a user_status text and the top-level list of SchoolYardNameBean entries from which the
 * school tree is walked.
 */
package com.cysanix.valranex.been.schoolbean;

import java.util.List;

public class SchoolYardStrings {

    private String user_status;
    private List<SchoolYardNameBean> group_list;

    public List<SchoolYardNameBean> getGroup_list() {
        return group_list;
    }

    public String getUser_status() {
        return user_status;
    }

    /**
     * Stores the list by reference, and it stays null until set.
     */
    public void setGroup_list(List<SchoolYardNameBean> group_list) {
        this.group_list = group_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

}
