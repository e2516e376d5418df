/* Stand-in for the Tencent IM demo's contact helpers (c2c): the demo's friend server can't be had, so the IM contact list stays empty and the friend request answers failure; the app lists friends from its own server. */
package com.valranex.imtengxunyun.c2c;

public class UserInfo {
    private final String name;

    public UserInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
