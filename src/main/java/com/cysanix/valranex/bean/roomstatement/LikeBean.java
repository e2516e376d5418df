/*
 * Pairs an id with a name as two Strings; HomeStatementBean and StatementBean each keep a list of
 * these.
 */
package com.cysanix.valranex.bean.roomstatement;

/**
 * One user who liked a statement.
 */
public class LikeBean {
    private String user_id;
    private String user_name;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
