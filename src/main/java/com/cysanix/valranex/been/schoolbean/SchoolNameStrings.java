/*
 * Wraps a user_status text and a list of SchoolNameBean entries behind plain accessors, and both
 * fields are null until their setters run.
 */
package com.cysanix.valranex.been.schoolbean;

import java.util.List;

public class SchoolNameStrings {

    private String user_status;
    private List<SchoolNameBean> university_list;

    public List<SchoolNameBean> getUniversity_list() {
        return university_list;
    }

    public String getUser_status() {
        return user_status;
    }

    /**
     * Keeps the given list by reference rather than copying it.
     */
    public void setUniversity_list(List<SchoolNameBean> university_list) {
        this.university_list = university_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

}
