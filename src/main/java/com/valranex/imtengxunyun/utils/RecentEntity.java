/*
 * Extends a person list item with recent-conversation data: the last message as text and as a
 * message object, a long count, a time string and a group flag, each reached through plain getters
 * and setters.
 */
package com.valranex.imtengxunyun.utils;

import com.cysanix.valranex.been.personinfo.PersonListItemBean;
import com.tencent.TIMMessage;

public class RecentEntity extends PersonListItemBean {
    private String msg;
    private long count;
    private String time;
    /**
     * Read and written through getIsGroupMsg and setIsGroupMsg rather than under its field name.
     */
    private boolean bGroupMsg;
    private TIMMessage message;

    public long getCount() {
        return this.count;
    }

    public boolean getIsGroupMsg() {
        return this.bGroupMsg;
    }

    public TIMMessage getMessage() {
        return this.message;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getTime() {
        return this.time;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setIsGroupMsg(boolean isGroupMessage) {
        this.bGroupMsg = isGroupMessage;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
