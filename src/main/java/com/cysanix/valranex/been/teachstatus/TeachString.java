/*
 * Holds a paged response from the education office: the page's list of TeachStatusInfoBean items,
 * the total page count and a user_status string.
 */
package com.cysanix.valranex.been.teachstatus;

import java.util.List;

/**
 * 描述：教务处其他请求的response body的包装类，用于获取多页数据
 *
 */
public class TeachString {

    private List<TeachStatusInfoBean> agency_result;

    public List<TeachStatusInfoBean> getAgency_result() {
        return agency_result;
    }

    /**
     * The page count arrives as a String, so a caller comparing it with a page index must parse it
     * first, and that parse fails on null or non-numeric text.
     */
    private String page_count;
    private String user_status;

    public String getPage_count() {
        return page_count;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setAgency_result(List<TeachStatusInfoBean> agency_result) {
        this.agency_result = agency_result;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
