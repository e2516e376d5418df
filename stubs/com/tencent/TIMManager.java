/* Stand-in for the Tencent IM SDK (TIM v2): an in-process relay that lets the app's IM code run without the IM service. */
package com.tencent;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM session: login of one user at a time, and an in-process relay that puts every message
 * sent into the receiver's conversation (C2C peer, or each member of a group); a receiver who is
 * logged in hears it at once through the message listeners, another one when logging in.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private String loginUser;
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<TIMMessageListener>();
    /** user -> conversation key -> conversation */
    private final Map<String, Map<String, TIMConversation>> store = new HashMap<String, Map<String, TIMConversation>>();
    /** messages received while their user was logged out */
    private final Map<String, List<TIMMessage>> pending = new HashMap<String, List<TIMMessage>>();

    public static TIMManager getInstance() {
        return instance;
    }

    public void disableCrashReport() {
    }

    public void init(Context context) {
        if (connListener != null) {
            connListener.onConnected();
        }
    }

    public void setConnectionListener(TIMConnListener listener) {
        connListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }

    public void initStorage(int appId, TIMUser user, String userSig, TIMCallBack cb) {
        cb.onSuccess();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void login(int appId, TIMUser user, String userSig, TIMCallBack cb) {
        if (user == null || user.getIdentifier() == null || user.getIdentifier().length() == 0) {
            cb.onError(6017, "invalid identifier");
            return;
        }
        List<TIMMessage> waiting;
        synchronized (this) {
            loginUser = user.getIdentifier();
            waiting = pending.remove(loginUser);
        }
        cb.onSuccess();
        if (waiting != null && !waiting.isEmpty()) {
            deliver(waiting);
        }
    }

    public void logout(TIMCallBack cb) {
        synchronized (this) {
            loginUser = null;
        }
        cb.onSuccess();
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    private static String key(TIMConversationType type, String peer) {
        return type + ":" + peer;
    }

    private synchronized TIMConversation conversationOf(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> conversations = store.get(owner);
        if (conversations == null) {
            conversations = new HashMap<String, TIMConversation>();
            store.put(owner, conversations);
        }
        TIMConversation conversation = conversations.get(key(type, peer));
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key(type, peer), conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversation with the peer or group (made when new). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversationOf(loginUser == null ? "" : loginUser, type, peer);
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> conversations = store.get(loginUser == null ? "" : loginUser);
        return conversations != null && conversations.remove(key(type, peer)) != null;
    }

    public synchronized List<TIMConversation> getConversations() {
        Map<String, TIMConversation> conversations = store.get(loginUser == null ? "" : loginUser);
        return conversations == null ? Collections.<TIMConversation>emptyList()
                : new ArrayList<TIMConversation>(conversations.values());
    }

    void relay(TIMConversationType type, String peer, String from, TIMMessage msg) {
        List<String> receivers = new ArrayList<String>();
        if (type == TIMConversationType.Group) {
            receivers.addAll(TIMGroupManager.getInstance().getMembers(peer));
            receivers.remove(from);
        } else {
            receivers.add(peer);
        }
        List<TIMMessage> now = new ArrayList<TIMMessage>();
        for (String receiver : receivers) {
            TIMMessage copy = new TIMMessage();
            for (int i = 0; i < msg.getElementCount(); i++) {
                copy.addElement(msg.getElement(i));
            }
            copy.setSender(from);
            copy.setTimestamp(msg.timestamp());
            String convPeer = type == TIMConversationType.Group ? peer : from;
            conversationOf(receiver, type, convPeer).addUnread(copy);
            synchronized (this) {
                if (receiver.equals(loginUser)) {
                    now.add(copy);
                } else {
                    List<TIMMessage> list = pending.get(receiver);
                    if (list == null) {
                        list = new ArrayList<TIMMessage>();
                        pending.put(receiver, list);
                    }
                    list.add(copy);
                }
            }
        }
        if (!now.isEmpty()) {
            deliver(now);
        }
    }

    private void deliver(List<TIMMessage> msgs) {
        for (TIMMessageListener listener : listeners) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }
}
