/*
 * Pairs a list of CommentMsg entries, held as msg_list, with a user_status string, and has no
 * logic.
 */
package com.cysanix.valranex.bean;

import java.util.List;

public class CommentMsgModelString {
    /**
     * The same list object is kept and returned, not copied.
     */
    private List<CommentMsg> msg_list;
    private String user_status;

    public List<CommentMsg> getMsg_list() {
        return msg_list;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setMsg_list(List<CommentMsg> msg_list) {
        this.msg_list = msg_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
