/*
 * Pairs a list of DomitoryMsgBean entries, held as dor_msg, with a user_status string, and has no
 * logic.
 */
package com.cysanix.valranex.bean;

import java.util.List;

public class DomitoryBeanString {
    /**
     * The list is shared with the caller, not copied.
     */
    private List<DomitoryMsgBean> dor_msg;
    private String user_status;

    public List<DomitoryMsgBean> getDor_msg() {
        return dor_msg;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setDor_msg(List<DomitoryMsgBean> dor_msg) {
        this.dor_msg = dor_msg;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
