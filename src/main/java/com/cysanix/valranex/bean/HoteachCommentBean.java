/*
 * Mutable holder of one comment's id, the commenter's nickname and picture, the text and its time.
 * All are Strings with plain accessors and no checks.
 */
package com.cysanix.valranex.bean;

/**
 * One comment on a hotspot article.
 */
public class HoteachCommentBean {
    private String id;
    private String nickname;
    /**
     * Picture reference stored as given; nothing here builds a full address from it.
     */
    private String headimgsrc;
    private String content;
    /**
     * Kept as raw text, with no parsing or time-zone handling here.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

}
