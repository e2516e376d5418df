/*
 * Wraps a status string and a list of BuildsTypesBean entries in mutable fields with paired
 * accessors.
 */
package com.cysanix.valranex.been.building;

import java.util.List;

public class BuildStringBean {

    private String user_status;
    private List<BuildsTypesBean> data;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    /**
     * Returns the stored list itself, so a caller that edits it edits this bean's contents.
     */
    public List<BuildsTypesBean> getData() {
        return data;
    }

    public void setData(List<BuildsTypesBean> data) {
        this.data = data;
    }
}
