/*
 * Wraps a friend_list of PersonListItemBean items and a user_status string. The list is typed as
 * ArrayList rather than List, so callers must supply that concrete class, and the same reference
 * is kept and returned.
 */
package com.cysanix.valranex.been.personinfo;

import java.util.ArrayList;

public class PersonListString {
    private ArrayList<PersonListItemBean> friend_list;
    private String user_status;

    public ArrayList<PersonListItemBean> getFriend_list() {
        return friend_list;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setFriend_list(ArrayList<PersonListItemBean> friend_list) {
        this.friend_list = friend_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
