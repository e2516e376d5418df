/*
 * Holds one page of feed results: a status string, a page count kept as text, and a list of
 * HomeStatementBean, the same item type RoomStatementStrings carries.
 */
package com.cysanix.valranex.bean.homestatus;

import com.cysanix.valranex.bean.roomstatement.HomeStatementBean;
import java.util.List;

/**
 * A page of the friends' feed (homeStatus).
 */
public class HomeStatusStrings {
    private String user_status;
    private String page_count;
    /**
     * Null until set; the setter stores the caller's list itself, so later changes to it show
     * through getHome_result.
     */
    private List<HomeStatementBean> home_result;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public List<HomeStatementBean> getHome_result() {
        return home_result;
    }

    public void setHome_result(List<HomeStatementBean> home_result) {
        this.home_result = home_result;
    }

}
