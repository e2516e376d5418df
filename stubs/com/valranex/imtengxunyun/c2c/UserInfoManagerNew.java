/* Stand-in for the Tencent IM demo's contact helpers (c2c): the demo's friend server can't be had, so the IM contact list stays empty and the friend request answers failure; the app lists friends from its own server. */
package com.valranex.imtengxunyun.c2c;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserInfoManagerNew {
    private static final UserInfoManagerNew instance = new UserInfoManagerNew();

    private final Map<String, UserInfo> contacts = new LinkedHashMap<String, UserInfo>();

    public static UserInfoManagerNew getInstance() {
        return instance;
    }

    /** No IM friendship server: the contacts stay as they are. */
    public void getContactsListFromServer() {
    }

    public void getGroupListFromServer() {
    }

    public void getSelfProfile() {
    }

    public void getBlackListFromServer() {
    }

    public synchronized Map<String, UserInfo> getContactsList() {
        return new LinkedHashMap<String, UserInfo>(contacts);
    }
}
