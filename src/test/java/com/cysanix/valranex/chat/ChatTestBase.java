package com.cysanix.valranex.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cysanix.valranex.JudgeMainActivity;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.WelComeActivity;
import com.cysanix.valranex.activity.LoginActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.SocialRoutes;

/**
 * The chat of the old campus version, on the social part's local server: this phone runs the app,
 * the other users' phones are further IM devices of the process (the relay carries between them).
 */
public abstract class ChatTestBase extends SocialTestBase {

    static final String MING = "13800000001";
    static final String HONG = "13800000002";
    private final List<TIMManager> devices = new ArrayList<TIMManager>();

    @Before
    public void phone() throws Exception {
        Field sessions = TIMManager.class.getDeclaredField("sessions");
        sessions.setAccessible(true);
        ((Map<?, ?>) sessions.get(null)).clear();
    }

    @After
    public void signOutDevices() {
        for (TIMManager device : devices) {
            device.logout(callback());
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The old start: the guide, its login button, the login form; answers the main screen. */
    static MainActivity startAndLogin(String phone) throws Exception {
        JudgeMainActivity judge = start(JudgeMainActivity.class, new Intent(app(), JudgeMainActivity.class)).get();
        WelComeActivity welcome = start(WelComeActivity.class, shadowOf(judge).getNextStartedActivity()).get();
        welcome.findViewById(R.id.btn_login).performClick();
        ActivityController<LoginActivity> form = start(LoginActivity.class, shadowOf(welcome).getNextStartedActivity());
        LoginActivity login = form.get();
        ((EditText) login.findViewById(R.id.et_loginNmae)).setText(phone);
        ((EditText) login.findViewById(R.id.et_loginPwd)).setText("123456");
        login.findViewById(R.id.btn_login_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        form.pause().stop();
        return start(MainActivity.class, shadowOf(login).getNextStartedActivity()).get();
    }

    /** Opens the chat the intent names, as the topmost screen of the phone. */
    static ChatNewActivity openChat(Intent intent) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app(), ChatNewActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        return start(ChatNewActivity.class, intent).get();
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

    static void sendText(TIMManager device, TIMConversationType type, String peer, String text) {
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

    /** A form action against the local server, as the user's own phone would send it. */
    static JSONObject post(String action, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("valranex.server")
                + SocialRoutes.PREFIX + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            return new JSONObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** Another user's id, from a sign-in on that user's own phone. */
    static String idOf(String phone) throws Exception {
        return new JSONObject(post("login", "name", phone, "pwd", "123456").getString("user_info")).getString("id");
    }
}
