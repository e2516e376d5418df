/*
 * Has the same shape as SearchFriendInfoString, but search_result holds SearchOrganizationInfoBean
 * items. The list is kept by reference, and both fields stay null until set, so callers must check
 * before iterating.
 */
package com.cysanix.valranex.been.friendandorganization;

import java.util.List;

public class SearchOrganizationInfoString {
    private List<SearchOrganizationInfoBean> search_result;
    private String user_status;

    public List<SearchOrganizationInfoBean> getSearch_result() {
        return search_result;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setSearch_result(List<SearchOrganizationInfoBean> search_result) {
        this.search_result = search_result;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
