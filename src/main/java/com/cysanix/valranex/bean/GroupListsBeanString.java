/*
 * Holds a list of GroupsInfoBean records plus a user_status string, where GroupsInfoBean is a
 * non-static inner class of twelve string fields with plain accessors. Because it is an inner
 * class, every GroupsInfoBean is tied to an enclosing GroupListsBeanString and can only be created
 * through one, as in outer.new GroupsInfoBean().
 */
package com.cysanix.valranex.bean;

import java.util.List;

public class GroupListsBeanString {

    /**
     * The list reference is kept as given, so items added through the caller's list appear here
     * too.
     */
    private List<GroupsInfoBean> group_list;

    /**
     * A plain string stored beside the list; nothing here reads it or relates it to the list.
     */
    private String user_status;

    public List<GroupsInfoBean> getGroup_list() {
        return group_list;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setGroup_list(List<GroupsInfoBean> group_list) {
        this.group_list = group_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    /**
     * Not declared static, so each instance holds a hidden reference to its enclosing object, and
     * its implicit constructor takes that object as a hidden parameter; reflective creation with a
     * no-argument constructor therefore fails unless the enclosing instance is supplied.
     */
    public class GroupsInfoBean {

        private String announcement;
        private String createtime;
        private String creator_id;
        /**
         * gid, id and uid are three separate fields; nothing here relates them, so each must be
         * set on its own.
         */
        private String gid;
        /**
         * gname and group_name are distinct fields; setting one leaves the other unchanged, null
         * if never set.
         */
        private String gname;
        private String group_name;
        private String headimg;
        private String id;
        /**
         * is_creator and issave are strings, not booleans, so checks on them must compare with
         * equals and allow for null.
         */
        private String is_creator;
        private String issave;
        private String uid;
        private String updatetime;

        public String getAnnouncement() {
            return announcement;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public String getGid() {
            return gid;
        }

        public String getGname() {
            return gname;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getId() {
            return id;
        }

        public String getIs_creator() {
            return is_creator;
        }

        public String getIssave() {
            return issave;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        /**
         * Each setter only stores its value; none trims, validates or touches another field.
         */
        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_creator(String is_creator) {
            this.is_creator = is_creator;
        }

        public void setIssave(String issave) {
            this.issave = issave;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }
}
