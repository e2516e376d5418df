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
 * The IM session of this device (getInstance) and the relay that stands in for the IM service.
 * A device signs one user in at a time and keeps that user's conversations; the relay (static,
 * shared by every device of the process) knows which device each user is signed in on, hands
 * every message sent to its receivers (the C2C peer, or each other member of a group) and keeps
 * a receiver's messages until the receiver signs in. A user who signs in on another device is
 * signed out here, and this device's user status listener hears onForceOffline.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    /** relay: user -> the device the user is signed in on */
    private static final Map<String, TIMManager> sessions = new HashMap<String, TIMManager>();
    /** relay: messages kept for users who are signed in nowhere */
    private static final Map<String, List<TIMMessage>> pending = new HashMap<String, List<TIMMessage>>();

    private String loginUser;
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<TIMMessageListener>();
    /** this device's storage: user -> conversation key -> conversation */
    private final Map<String, Map<String, TIMConversation>> store = new HashMap<String, Map<String, TIMConversation>>();

    private TIMManager() {
    }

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

    public void initStorage(int appId, TIMUser user, String userSig, TIMCallBack cb) {
        cb.onSuccess();
    }

    public String getLoginUser() {
        synchronized (TIMManager.class) {
            return loginUser;
        }
    }

    public void login(int appId, TIMUser user, String userSig, TIMCallBack cb) {
        if (user == null || user.getIdentifier() == null || user.getIdentifier().length() == 0) {
            cb.onError(6017, "invalid identifier");
            return;
        }
        String id = user.getIdentifier();
        TIMManager elsewhere;
        List<TIMMessage> waiting;
        synchronized (TIMManager.class) {
            elsewhere = sessions.get(id);
            if (elsewhere == this || (elsewhere != null && !id.equals(elsewhere.loginUser))) {
                elsewhere = null;
            }
            if (elsewhere != null) {
                elsewhere.loginUser = null;
            }
            if (loginUser != null && sessions.get(loginUser) == this) {
                sessions.remove(loginUser);
            }
            loginUser = id;
            sessions.put(id, this);
            waiting = pending.remove(id);
        }
        if (elsewhere != null && elsewhere.userStatusListener != null) {
            elsewhere.userStatusListener.onForceOffline();
        }
        cb.onSuccess();
        if (waiting != null) {
            for (TIMMessage msg : waiting) {
                receive(msg);
            }
        }
    }

    public void logout(TIMCallBack cb) {
        synchronized (TIMManager.class) {
            if (loginUser != null && sessions.get(loginUser) == this) {
                sessions.remove(loginUser);
            }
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

    /** The signed-in user's conversation with the peer or group (made when new). */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String owner = getLoginUser() == null ? "" : getLoginUser();
        Map<String, TIMConversation> conversations = store.get(owner);
        if (conversations == null) {
            conversations = new HashMap<String, TIMConversation>();
            store.put(owner, conversations);
        }
        TIMConversation conversation = conversations.get(key(type, peer));
        if (conversation == null) {
            conversation = new TIMConversation(this, type, peer);
            conversations.put(key(type, peer), conversation);
        }
        return conversation;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> conversations = store.get(getLoginUser() == null ? "" : getLoginUser());
        return conversations != null && conversations.remove(key(type, peer)) != null;
    }

    public synchronized List<TIMConversation> getConversations() {
        Map<String, TIMConversation> conversations = store.get(getLoginUser() == null ? "" : getLoginUser());
        return conversations == null ? Collections.<TIMConversation>emptyList()
                : new ArrayList<TIMConversation>(conversations.values());
    }

    /** The relay: a copy of the message to each receiver, at once where signed in, else at sign-in. */
    static void relay(TIMConversationType type, String peer, String from, TIMMessage msg) {
        List<String> receivers = new ArrayList<String>();
        if (type == TIMConversationType.Group) {
            receivers.addAll(TIMGroupManager.getInstance().getMembers(peer));
            receivers.remove(from);
        } else {
            receivers.add(peer);
        }
        for (String receiver : receivers) {
            TIMMessage copy = new TIMMessage();
            for (int i = 0; i < msg.getElementCount(); i++) {
                copy.addElement(msg.getElement(i));
            }
            copy.setSender(from);
            copy.setTimestamp(msg.timestamp());
            copy.conversation = new TIMConversation(null, type, type == TIMConversationType.Group ? peer : from);
            TIMManager device;
            synchronized (TIMManager.class) {
                device = sessions.get(receiver);
                if (device == null || !receiver.equals(device.loginUser)) {
                    device = null;
                    List<TIMMessage> list = pending.get(receiver);
                    if (list == null) {
                        list = new ArrayList<TIMMessage>();
                        pending.put(receiver, list);
                    }
                    list.add(copy);
                }
            }
            if (device != null) {
                device.receive(copy);
            }
        }
    }

    /** Files the message in its conversation on this device and tells the message listeners. */
    private void receive(TIMMessage msg) {
        getConversation(msg.conversation.getType(), msg.conversation.getPeer()).addUnread(msg);
        List<TIMMessage> msgs = Collections.singletonList(msg);
        for (TIMMessageListener listener : listeners) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }
}
