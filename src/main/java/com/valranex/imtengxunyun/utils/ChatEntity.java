package com.valranex.imtengxunyun.utils;

import com.tencent.TIMElem;
import com.tencent.TIMMessage;

/**
 * One row of the chat screen: who sent it, when (seconds), and the message itself.
 */
public class ChatEntity {
    private String sender;
    private long time;
    private TIMMessage message;

    public String getSender() {
        return this.sender;
    }

    public long getTime() {
        return this.time;
    }

    public TIMMessage getMessage() {
        return this.message;
    }

    /**
     * The first element of the message: its text, picture, voice or file.
     */
    public TIMElem getElem() {
        return this.message == null ? null : this.message.getElement(0);
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }
}
