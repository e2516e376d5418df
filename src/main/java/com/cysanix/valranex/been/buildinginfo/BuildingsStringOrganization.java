/*
 * Has the same shape as EducationString, a status string plus a list of OrganizationInfoBean, but
 * implements Serializable so it can pass through Java serialization.
 */
package com.cysanix.valranex.been.buildinginfo;

import java.io.Serializable;
import java.util.List;

public class BuildingsStringOrganization implements Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String user_status;
    /**
     * Serializing this object also needs the list object itself to be serializable; its
     * OrganizationInfoBean elements are.
     */
    private List<OrganizationInfoBean> senate_list;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<OrganizationInfoBean> getSenate_list() {
        return senate_list;
    }

    public void setSenate_list(List<OrganizationInfoBean> senate_list) {
        this.senate_list = senate_list;
    }
}
