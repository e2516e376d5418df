/* Stand-in for the Tencent IM SDK (TIM v2): an in-process relay that lets the app's IM code run without the IM service. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** One user's conversation with a peer (C2C) or a group, kept in memory. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<TIMMessage>();
    private int unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String from = TIMManager.getInstance().getLoginUser();
        if (from == null) {
            if (callback != null) {
                callback.onError(6014, "not logged in");
            }
            return;
        }
        msg.setSender(from);
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        add(msg);
        TIMManager.getInstance().relay(type, peer, from, msg);
        if (callback != null) {
            callback.onSuccess(msg);
        }
    }

    void add(TIMMessage msg) {
        msg.conversation = this;
        messages.add(msg);
    }

    void addUnread(TIMMessage msg) {
        add(msg);
        unread++;
    }

    boolean removeMessage(TIMMessage msg) {
        return messages.remove(msg);
    }

    /** The newest count messages before lastMsg (or the newest ones), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
        if (end < 0) {
            end = messages.size();
        }
        List<TIMMessage> result = new ArrayList<TIMMessage>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        callback.onSuccess(result);
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public void setReadMessage() {
        unread = 0;
    }

    /** Marks the messages up to this one as read. */
    public void setReadMessage(TIMMessage last) {
        int index = last == null ? -1 : messages.indexOf(last);
        unread = index < 0 ? 0 : Math.max(0, Math.min(unread, messages.size() - 1 - index));
    }
}
