/*
 * Wraps a status string and a list of HomeStatementBean, the item type HomeStatusStrings uses, but
 * without a page count.
 */
package com.cysanix.valranex.bean.roomstatement;

import java.util.List;

/**
 * The statements of a room (getRoomStatement).
 */
public class RoomStatementStrings {
    private String user_status;
    /**
     * Null until set; the setter stores the list as given.
     */
    private List<HomeStatementBean> statement;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<HomeStatementBean> getStatement() {
        return statement;
    }

    public void setStatement(List<HomeStatementBean> statement) {
        this.statement = statement;
    }

}
