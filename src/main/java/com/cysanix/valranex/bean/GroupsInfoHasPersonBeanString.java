/*
 * Groups three views of one chat under a status string: a member list, a record about the current
 * user, and a record of the group itself. The three nested types are non-static inner classes, so
 * each instance belongs to an enclosing outer bean, and any code creating one must supply it
 * (outer.new GroupMemberBean()). Every field is a nullable String or list with plain accessors and
 * no validation.
 */
package com.cysanix.valranex.bean;

import java.util.List;

/**
 * A group chat's details: its members, the user's own role in it and the group's settings (getGroupInfo).
 */
public class GroupsInfoHasPersonBeanString {
    private String user_status;
    /**
     * The member list is returned as the same object that was set and is null until set.
     */
    private List<GroupMemberBean> list;
    private GroupCurUserInfoBean curuser;
    private GroupInSettingInfoBean group;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<GroupMemberBean> getList() {
        return list;
    }

    public void setList(List<GroupMemberBean> list) {
        this.list = list;
    }

    public GroupCurUserInfoBean getCuruser() {
        return curuser;
    }

    public void setCuruser(GroupCurUserInfoBean curuser) {
        this.curuser = curuser;
    }

    public GroupInSettingInfoBean getGroup() {
        return group;
    }

    public void setGroup(GroupInSettingInfoBean group) {
        this.group = group;
    }

    /**
     * Non-static inner class: it captures a reference to the outer bean, so it cannot be created
     * from a static context without an outer instance.
     */
    public class GroupMemberBean {
        private String id;
        /**
         * name and nickname are kept separately and neither falls back to the other, so a display
         * choosing between them must handle either being null.
         */
        private String name;
        private String nickname;
        private String headimgsrc;
        private String mobilenum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgsrc() {
            return headimgsrc;
        }

        public void setHeadimgsrc(String headimgsrc) {
            this.headimgsrc = headimgsrc;
        }

        public String getMobilenum() {
            return mobilenum;
        }

        public void setMobilenum(String mobilenum) {
            this.mobilenum = mobilenum;
        }
    }

    public class GroupCurUserInfoBean {
        /**
         * The creator and save flags are strings, not booleans. Callers compare their text and
         * must decide how to treat null.
         */
        private String is_creator;
        private String issave;
        private String name;
        private String createtime;

        public String getIs_creator() {
            return is_creator;
        }

        public void setIs_creator(String is_creator) {
            this.is_creator = is_creator;
        }

        public String getIssave() {
            return issave;
        }

        public void setIssave(String issave) {
            this.issave = issave;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }

    /**
     * Holds the group's own name and creation time, which the current-user record also carries.
     * The two copies are set independently and can differ.
     */
    public class GroupInSettingInfoBean {
        private String name;
        private String announcement;
        private String createtime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }

}
