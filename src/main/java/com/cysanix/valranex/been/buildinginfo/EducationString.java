/*
 * Holds a status string and a list of OrganizationInfoBean records; BuildingsStringOrganization
 * has the same fields, but this class does not implement Serializable.
 */
package com.cysanix.valranex.been.buildinginfo;

import java.util.List;

public class EducationString {

    private String user_status;
    private List<OrganizationInfoBean> senate_list;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    /**
     * Hands back the stored list itself, so edits made through it show up in this object.
     */
    public List<OrganizationInfoBean> getSenate_list() {
        return senate_list;
    }

    public void setSenate_list(List<OrganizationInfoBean> senate_list) {
        this.senate_list = senate_list;
    }
}
