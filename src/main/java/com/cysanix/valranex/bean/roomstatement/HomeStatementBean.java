/*
 * Models one feed statement: its scalar fields as Strings, three lists for pictures, likes and
 * comments, and a nested UserInfoBean. HomeStatusStrings and RoomStatementStrings hold lists of
 * it, and StatementBean reuses its UserInfoBean. Every setter stores the reference it receives, so
 * the lists are shared with the caller, and every field is null until set.
 */
package com.cysanix.valranex.bean.roomstatement;

import java.util.List;

/**
 * One statement of the feed: its author, text, pictures, likes and comments.
 */
public class HomeStatementBean {
    private String id;
    private String pid;
    private String content;
    private String time;
    /**
     * like and like_status are text, so a count or flag in them must be parsed; the class does not
     * check that like agrees with the size of like_list.
     */
    private String like;
    private String like_status;
    /**
     * total_comments is separate from the comments list, so it may differ from that list's size;
     * nothing here keeps them in step.
     */
    private String total_comments;
    private List<ImageBean> img_list;
    private List<LikeBean> like_list;
    private List<HomePageCommentBean> comments;
    private UserInfoBean user_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getLike_status() {
        return like_status;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public String getTotal_comments() {
        return total_comments;
    }

    public void setTotal_comments(String total_comments) {
        this.total_comments = total_comments;
    }

    public List<ImageBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImageBean> img_list) {
        this.img_list = img_list;
    }

    public List<LikeBean> getLike_list() {
        return like_list;
    }

    public void setLike_list(List<LikeBean> like_list) {
        this.like_list = like_list;
    }

    public List<HomePageCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<HomePageCommentBean> comments) {
        this.comments = comments;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Static nested type, so it can be created without a HomeStatementBean; StatementBean uses it
     * directly as HomeStatementBean.UserInfoBean.
     */
    public static class UserInfoBean {
        private String id;
        /**
         * Both id and uid are stored; the class treats them as unrelated strings.
         */
        private String uid;
        private String nickname;
        private String headimgsrc;
        /**
         * Kept as text, like RecommendFriendBean's field of the same name.
         */
        private String percentage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }

}
