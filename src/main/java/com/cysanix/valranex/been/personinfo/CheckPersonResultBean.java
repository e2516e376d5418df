/*
 * Bundles a check_res string, a new_friend list of PersonListItemBean entries and a user_status
 * string. No fixed set of values is enforced for check_res. new_friend is null unless
 * setNew_friend has been called, and it then holds the caller's own list.
 */
package com.cysanix.valranex.been.personinfo;

import java.util.List;

public class CheckPersonResultBean {
    private String check_res;
    private List<PersonListItemBean> new_friend;
    private String user_status;

    public String getCheck_res() {
        return check_res;
    }

    public List<PersonListItemBean> getNew_friend() {
        return new_friend;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setCheck_res(String check_res) {
        this.check_res = check_res;
    }

    public void setNew_friend(List<PersonListItemBean> new_friend) {
        this.new_friend = new_friend;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
