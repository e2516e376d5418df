/*
 * Wraps a user_status text and a list of SchoolClassInfoBean entries behind plain accessors, and
 * both fields are null until set.
 */
package com.cysanix.valranex.been.schoolclass;

import java.util.List;

public class SchoolClassStrings {

    private String user_status;
    private List<SchoolClassInfoBean> class_list;

    public List<SchoolClassInfoBean> getClass_list() {
        return class_list;
    }

    public String getUser_status() {
        return user_status;
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public void setClass_list(List<SchoolClassInfoBean> class_list) {
        this.class_list = class_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

}
