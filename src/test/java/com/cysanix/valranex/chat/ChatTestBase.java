package com.cysanix.valranex.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.ExpandableListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.social.SocialTestBase;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.valranex.imtengxunyun.activity.ChatNewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The chat of the old campus version, on the local server: this phone runs the app,
 * the other users' phones are further IM devices of the process (the relay carries between them).
 */
public abstract class ChatTestBase extends SocialTestBase {

    static final String MING = XIAOMING;
    static final String HONG = XIAOHONG;
    private final List<TIMManager> devices = new ArrayList<TIMManager>();

    @Before
    public void noImSessions() throws Exception {
        Field sessions = TIMManager.class.getDeclaredField("sessions");
        sessions.setAccessible(true);
        ((Map<?, ?>) sessions.get(null)).clear();
        // the app's device outlives a test: the screens of earlier tests no longer listen on it
        Field listeners = TIMManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(TIMManager.getInstance())).clear();
    }

    @After
    public void signOutDevices() {
        for (TIMManager device : devices) {
            device.logout(callback());
        }
    }

    /** The chat is the phone's topmost screen (the chat asks the system which one is). */
    static void chatOnTop() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app(), ChatNewActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
    }

    /** 小明 and 小红 are friends; he signs in, taps her in the contacts tab, then her page's chat button. */
    ChatNewActivity chatWithHong() throws Exception {
        makeFriends();
        signIn(MING);
        phone.click(R.id.radio_layout4);
        ExpandableListView friends = (ExpandableListView) phone.top().findViewById(R.id.expan_listview);
        until(() -> friends.getExpandableListAdapter().getGroupCount() == 1);
        friends.expandGroup(0);
        friends.performItemClick(null, friends.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        chatOnTop();
        until(() -> {
            phone.click(R.id.friend_detail_chat);
            return phone.top() instanceof ChatNewActivity;
        });
        return (ChatNewActivity) phone.top();
    }

    /** Another phone, signed in to IM as the user. */
    TIMManager device(String userId) throws Exception {
        Constructor<TIMManager> make = TIMManager.class.getDeclaredConstructor();
        make.setAccessible(true);
        TIMManager device = make.newInstance();
        TIMUser user = new TIMUser();
        user.setIdentifier(userId);
        device.login(0, user, "", callback());
        devices.add(device);
        return device;
    }

    /**
     * The other phone sends; the relay hands the message to this phone's listeners at once, so it
     * comes after this phone's own worker threads (the older screens' database writes, each of which
     * closes the shared database when done) have ended, as it would on a phone between two taps.
     */
    static void sendText(TIMManager device, TIMConversationType type, String peer, String text) throws InterruptedException {
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            String app = worker.getClass().getName();
            if (app.startsWith("com.cysanix.valranex.") || app.startsWith("com.valranex.")) {
                worker.join(5000);
            }
        }
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        device.getConversation(type, peer).sendMessage(msg, null);
    }

    /** The texts of a conversation, oldest first. */
    static List<String> texts(TIMConversation conversation) {
        List<String> texts = new ArrayList<String>();
        conversation.getMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    texts.add(((TIMTextElem) msg.getElement(0)).getText());
                }
            }
        });
        return texts;
    }

    static TIMCallBack callback() {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        };
    }

    /** Another user's id, from a sign-in on that user's own phone. */
    static String idOf(String phone) throws Exception {
        return new JSONObject(post("login", "name", phone, "pwd", "123456").getString("user_info")).getString("id");
    }
}
