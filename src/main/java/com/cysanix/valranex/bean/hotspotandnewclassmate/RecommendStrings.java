/*
 * Wraps the recommended list with a status string; both start null, and the setters store the
 * references they receive.
 */
package com.cysanix.valranex.bean.hotspotandnewclassmate;

import java.util.List;

/**
 * The recommended classmates (friendRecommend).
 */
public class RecommendStrings {
    private String user_status;
    /**
     * Holds RecommendFriendBean items; it is null until set and is stored without copying.
     */
    private List<RecommendFriendBean> recommend_list;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<RecommendFriendBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<RecommendFriendBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

}
