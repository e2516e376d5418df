/* Stand-in for the Tencent IM SDK (TIM v2): an in-process relay that lets the app's IM code run without the IM service. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private static long nextId = 1;

    private final List<TIMElem> elements = new ArrayList<TIMElem>();
    private final String msgId;
    private String sender;
    private long timestamp;
    TIMConversation conversation;

    public TIMMessage() {
        synchronized (TIMMessage.class) {
            msgId = String.valueOf(nextId++);
        }
    }

    /** Adds the element; 0 when added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public long getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return sender;
    }

    void setSender(String sender) {
        this.sender = sender;
    }

    public String getMsgId() {
        return msgId;
    }

    /** Seconds since the epoch when it was sent. */
    public long timestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Whether the conversation's own user sent it. */
    public boolean isSelf() {
        return sender != null && conversation != null && sender.equals(conversation.owner);
    }

    /** Removes the message from its conversation. */
    public boolean remove() {
        return conversation != null && conversation.removeMessage(this);
    }
}
