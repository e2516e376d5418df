/*
 * Pairs a list of HouseBean entries with a user_status string. The accessors are named
 * getDormitory_list and getUser_status, so bean introspection exposes the properties as
 * dormitory_list and user_status.
 */
package com.cysanix.valranex.been.dormitory;

import java.util.List;

public class HouseStrings {
    private List<HouseBean> dormitory_list;
    private String user_status;

    public List<HouseBean> getDormitory_list() {
        return dormitory_list;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setDormitory_list(List<HouseBean> dormitory_list) {
        this.dormitory_list = dormitory_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
