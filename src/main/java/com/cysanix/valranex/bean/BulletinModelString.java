/*
 * Groups a code string, a list of BulletinModel entries and a user_status string, with a getter
 * and setter for each and no logic; unset values read as null.
 */
package com.cysanix.valranex.bean;

import java.util.List;

public class BulletinModelString {
    private String code;
    /**
     * The list reference is stored and returned as given, so it is shared with the caller.
     */
    private List<BulletinModel> list;
    private String user_status;

    public String getCode() {
        return code;
    }

    public List<BulletinModel> getList() {
        return list;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setList(List<BulletinModel> list) {
        this.list = list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
