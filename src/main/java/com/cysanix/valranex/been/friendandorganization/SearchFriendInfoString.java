/*
 * Wraps a list of SearchFriendInfoBean items with a user_status string. setSearch_result keeps the
 * caller's list reference, so later changes to that list show through getSearch_result.
 */
package com.cysanix.valranex.been.friendandorganization;

import java.util.List;

public class SearchFriendInfoString {
    private List<SearchFriendInfoBean> search_result;
    private String user_status;

    public List<SearchFriendInfoBean> getSearch_result() {
        return search_result;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setSearch_result(List<SearchFriendInfoBean> search_result) {
        this.search_result = search_result;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
