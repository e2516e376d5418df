/*
 * Holds a status string and a list of requests. Each request carries its own id, the sender's id,
 * the message sent with it, a status string, and a nested NewUserInfoBean record.
 */
package com.cysanix.valranex.bean;

import com.cysanix.valranex.been.personinfo.NewUserInfoBean;
import java.util.List;

/**
 * The friend requests sent to the user (newFriendList).
 */
public class NewFriendListBean {
    private String user_status;
    private List<NewFriendBean> list;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<NewFriendBean> getList() {
        return list;
    }

    public void setList(List<NewFriendBean> list) {
        this.list = list;
    }

    public static class NewFriendBean {
        private String id;
        /**
         * Distinct from id: id names the request and userid the user who sent it.
         */
        private String userid;
        private String apply_msg;
        /**
         * Raw status text compared by callers. No constants or transitions are enforced here.
         */
        private String status;
        /**
         * Sender details kept in a separate bean. It is null when not set, so check it before
         * reading from it.
         */
        private NewUserInfoBean user_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getApply_msg() {
            return apply_msg;
        }

        public void setApply_msg(String apply_msg) {
            this.apply_msg = apply_msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public NewUserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(NewUserInfoBean user_info) {
            this.user_info = user_info;
        }
    }

}
