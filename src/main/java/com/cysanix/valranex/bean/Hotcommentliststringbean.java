/*
 * Holds a status string, two counters and the comment list. The counters are strings and are not
 * derived from the list, so they can disagree with its size.
 */
package com.cysanix.valranex.bean;

import java.util.List;

/**
 * The comments of a hotspot article with its like and unlike counts (getArticleComments).
 */
public class Hotcommentliststringbean {
    private String user_status;
    /**
     * Parse this before doing arithmetic with it. It is null if never set.
     */
    private String likes;
    private String unlikes;
    private List<HoteachCommentBean> comments;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getUnlikes() {
        return unlikes;
    }

    public void setUnlikes(String unlikes) {
        this.unlikes = unlikes;
    }

    public List<HoteachCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<HoteachCommentBean> comments) {
        this.comments = comments;
    }

}
