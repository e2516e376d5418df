/*
 * Holds the response carrying all of the education office's entries: a list of
 * EduAdminStatementBean items under agency_home_status plus a user_status string, each read and
 * written through a plain getter and setter.
 */
package com.cysanix.valranex.been.teachstatus;

import java.util.List;

/**
 * 描述：请求到教务处所有信息的response封装类
 *
 */
public class EduAdminStrings {

    /**
     * Stays null until the setter runs, so callers check it before iterating.
     */
    private List<EduAdminStatementBean> agency_home_status;
    private String user_status;

    public List<EduAdminStatementBean> getAgency_home_status() {
        return agency_home_status;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setAgency_home_status(List<EduAdminStatementBean> agency_home_status) {
        this.agency_home_status = agency_home_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
