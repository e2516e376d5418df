/*
 * Plain holder of the task ranking reply. The status code and message wrap a DataBean, which pairs
 * the user's own rank with a list of RankingListBean rows. Each row holds a ranking number,
 * customerName, customerHead and integral.
 */
package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * Reply of the task ranking list: the user's own rank and one page of the list.
 */
public class TaskRankListModel {

    public int code;
    public String msg;
    /**
     * Null until set, so readers must check it before reaching myRanking or rankingList.
     */
    public DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {

        /**
         * Kept as a String, unlike RankingListBean.ranking, which is an int, so it can hold text
         * that is not a number; convert before comparing the two.
         */
        public String myRanking;
        public List<RankingListBean> rankingList;

        public String getMyRanking() { return myRanking; }
        public void setMyRanking(String myRanking) { this.myRanking = myRanking; }
        public List<RankingListBean> getRankingList() { return rankingList; }
        public void setRankingList(List<RankingListBean> rankingList) { this.rankingList = rankingList; }

        public static class RankingListBean {

            /**
             * An int starts at 0 when never set, so a 0 here cannot be told apart from a missing
             * rank.
             */
            public int ranking;
            public String customerName;
            public String customerHead;
            /**
             * Text, not a number, so any sorting or arithmetic on it needs parsing first.
             */
            public String integral;

            public int getRanking() { return ranking; }
            public void setRanking(int ranking) { this.ranking = ranking; }
            public String getCustomerName() { return customerName; }
            public void setCustomerName(String customerName) { this.customerName = customerName; }
            public String getCustomerHead() { return customerHead; }
            public void setCustomerHead(String customerHead) { this.customerHead = customerHead; }
            public String getIntegral() { return integral; }
            public void setIntegral(String integral) { this.integral = integral; }
        }
    }
}
