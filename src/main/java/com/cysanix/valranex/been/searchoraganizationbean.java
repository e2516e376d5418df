/*
 * Wraps a status string and a list of OrganizationInfoBean; both are null until set.
 */
package com.cysanix.valranex.been;

import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;
import java.util.List;

/**
 * Agencies found by a search (searchOrganization).
 */
public class searchoraganizationbean {
    private String user_status;
    /**
     * Elements are typed as OrganizationInfoBean, the class SearchOrganizationInfoBean extends, so
     * this list can hold SearchOrganizationInfoBean instances as well.
     */
    private List<OrganizationInfoBean> search_result;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<OrganizationInfoBean> getSearch_result() {
        return search_result;
    }

    public void setSearch_result(List<OrganizationInfoBean> search_result) {
        this.search_result = search_result;
    }

}
