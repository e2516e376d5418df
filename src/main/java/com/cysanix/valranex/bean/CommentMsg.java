/*
 * Mutable holder for one entry of the message lists. It keeps the entry's own id, the id of the
 * statement it targets, its kind, the sender's id, nickname and picture, and its text and time,
 * each as a nullable String.
 */
package com.cysanix.valranex.bean;

/**
 * One comment, reply or like on the user's statements (newMessageList / newMessageHistory).
 */
public class CommentMsg {
    private String id;
    /**
     * Links the entry to the statement it was left on. This is separate from id, which names the
     * entry itself.
     */
    private String msg_id;
    /**
     * Raw string with no constants or checks here. Any meaning given to its values comes from the
     * code that reads it.
     */
    private String type;
    private String user_id;
    private String nickname;
    private String headimgsrc;
    private String content;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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
