/* Stand-in for the Tencent IM SDK (TIM v2): an in-process relay that lets the app's IM code run without the IM service. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** One user's conversation with a peer (C2C) or a group, kept in memory on the device. */
public class TIMConversation {
    private final TIMManager device;
    /** the user whose conversation this is */
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<TIMMessage>();
    private int unread;

    TIMConversation(TIMManager device, TIMConversationType type, String peer) {
        this.device = device;
        this.owner = device == null ? null : device.getLoginUser();
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends as the conversation's user; fails when that user is no longer signed in on this device. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String from = device == null ? null : device.getLoginUser();
        if (from == null || !from.equals(owner)) {
            if (callback != null) {
                callback.onError(6014, "not logged in");
            }
            return;
        }
        msg.setSender(from);
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        synchronized (this) {
            add(msg);
        }
        TIMManager.relay(type, peer, from, msg);
        if (callback != null) {
            callback.onSuccess(msg);
        }
    }

    void add(TIMMessage msg) {
        msg.conversation = this;
        messages.add(msg);
    }

    synchronized void addUnread(TIMMessage msg) {
        add(msg);
        unread++;
    }

    synchronized boolean removeMessage(TIMMessage msg) {
        return messages.remove(msg);
    }

    /** The newest count messages before lastMsg (or the newest ones), oldest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> result;
        synchronized (this) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            if (end < 0) {
                end = messages.size();
            }
            result = new ArrayList<TIMMessage>(messages.subList(Math.max(0, end - count), end));
        }
        callback.onSuccess(result);
    }

    public synchronized long getUnreadMessageNum() {
        return unread;
    }

    public synchronized void setReadMessage() {
        unread = 0;
    }

    /** Marks the messages up to this one as read. */
    public synchronized void setReadMessage(TIMMessage last) {
        int index = last == null ? -1 : messages.indexOf(last);
        unread = index < 0 ? 0 : Math.max(0, Math.min(unread, messages.size() - 1 - index));
    }
}
