/* Stand-in for the Tencent IM demo's contact helpers (c2c): the demo's friend server can't be had, so the IM contact list stays empty and the friend request answers failure; the app lists friends from its own server. */
package com.valranex.imtengxunyun.c2c;

public class HttpProcessor {

    /** The demo's friend server can't be had: answers failure (-1) with the reason in msg. */
    public static int doRequestGetFriend(String userName, StringBuilder msg) {
        msg.setLength(0);
        msg.append("no IM friend server");
        return -1;
    }
}
