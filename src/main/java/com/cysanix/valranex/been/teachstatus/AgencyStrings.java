/*
 * Holds the agency-information response: an AgencyInfo object under senate_info and a user_status
 * string, each read and written through a plain getter and setter.
 */
package com.cysanix.valranex.been.teachstatus;

/**
 * 描述：机构信息请求的响应体包装类
 *
 */
public class AgencyStrings {

    private AgencyInfo senate_info;
    private String user_status;

    public AgencyInfo getSenate_info() {
        return senate_info;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setSenate_info(AgencyInfo senate_info) {
        this.senate_info = senate_info;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
