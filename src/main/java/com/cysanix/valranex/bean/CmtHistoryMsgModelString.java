/*
 * Pairs a list of CommentMsg entries, held as history_list, with a user_status string; each getter
 * returns what its setter last stored, or null.
 */
package com.cysanix.valranex.bean;

import java.util.List;

public class CmtHistoryMsgModelString {
    /**
     * Stored by reference, so edits to the caller's list are seen here.
     */
    private List<CommentMsg> history_list;
    private String user_status;

    public List<CommentMsg> getHistory_list() {
        return history_list;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setHistory_list(List<CommentMsg> history_list) {
        this.history_list = history_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
