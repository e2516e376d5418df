package com.cysanix.valranex.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.cysanix.valranex.JudgeMainActivity;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.selectebuilds.BuildingsConfig;
import com.cysanix.valranex.activity.selecthometown.SelecthometownAllConfig;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolAllConfig;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.photo.util.PictureList;
import com.cysanix.valranex.photo.util.PublicWay;
import com.cysanix.valranex.start.Phone;
import com.cysanix.valranex.tools.LocalServerRule;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.SocialRoutes;

/**
 * The old campus version against the local server: valranex.server points the app's requests at
 * it, and each test starts from the seeded school with its two classmates
 * (13800000001 小明 and 13800000002 小红, password 123456).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRawResourceFd.class)
public abstract class SocialTestBase {

    protected static final String XIAOMING = "13800000001";
    protected static final String XIAOHONG = "13800000002";
    private static String serverUrl;

    @Rule
    public final LocalServerRule server = new LocalServerRule();
    /** The phone that runs the app: screens open from the old start and follow the code's intents. */
    public final Phone phone = new Phone(server);

    @After
    public void closeScreens() {
        phone.closeAll();
        // answers still on their way belong to this test's app, not to the next one's
        BaseApplication.getVolleyHttpQueues().cancelAll(request -> true);
    }

    /** The old start up to its login form: JudgeMainActivity, then the guide's login button. */
    public void loginForm() {
        phone.open(new Intent(app(), JudgeMainActivity.class));
        phone.click(R.id.btn_login);
    }

    /** The user signs in on the login form and lands on the old main screen. */
    public MainActivity signIn(String number) throws Exception {
        loginForm();
        phone.type(R.id.et_loginNmae, number);
        phone.type(R.id.et_loginPwd, "123456");
        phone.click(R.id.btn_login_login);
        until(() -> phone.top() instanceof MainActivity);
        return (MainActivity) phone.top();
    }

    /** Lets the phone run (requests answered, started screens opened) until the condition holds. */
    public void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            phone.settle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out on " + phone.top());
    }

    /** The screen on top, of the class expected. */
    public <T> T top(Class<T> screen) throws Exception {
        until(() -> screen.isInstance(phone.top()));
        return screen.cast(phone.top());
    }

    @Before
    public void freshProcess() throws Exception {
        serverUrl = server.url();
        resetProcessState();
        BaseApplication.baseInfoOfUserBean = null;
        BaseApplication.userAuthenticationInfo = null;
        BaseApplication.userType = null;
        BaseApplication.userInfoflag = null;
        // the phone's sounds play (a notice tone, the voice beeps)
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Each test is a fresh start of the app: the singletons a process keeps are dropped. */
    private static void resetProcessState() throws Exception {
        setStatic(ChoiceSchoolAllConfig.class, "mSchoolAllConfig", null);
        setStatic(SelecthometownAllConfig.class, "appSelectHome", null);
        setStatic(BuildingsConfig.class, "mBuildingsConfig", null);
        for (String name : new String[]{"store", "pending"}) {
            Field f = TIMManager.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(TIMManager.getInstance())).clear();
        }
        Field listeners = TIMManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(TIMManager.getInstance())).clear();
        Field user = TIMManager.class.getDeclaredField("loginUser");
        user.setAccessible(true);
        user.set(TIMManager.getInstance(), null);
        for (String name : new String[]{"names", "members"}) {
            Field f = TIMGroupManager.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(TIMGroupManager.getInstance())).clear();
        }
        PictureList.tempSelectImage.clear();
        PublicWay.activityList.clear();
        PublicWay.regAndloginActivityList.clear();
        PublicWay.ResettingPwdList.clear();
        PublicWay.head_image_state = 0;
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A form action against the local server, as another device of the user would send it. */
    protected static JSONObject post(String action, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(java.net.URLEncoder.encode(fields[i], "UTF-8")).append('=')
                    .append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + SocialRoutes.PREFIX + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8));
    }

    /** 小红 asks on her phone, 小明 accepts on another of his (before he signs in on this one). */
    protected static void makeFriends() throws Exception {
        String mingToken = token(XIAOMING);
        String mingId = post("userInfo", "name", XIAOMING, "token", mingToken).getJSONObject("userInfo").getString("id");
        String applyId = post("addFriend", "name", XIAOHONG, "token", token(XIAOHONG),
                "friend_id", mingId, "apply_msg", "我是小红").getString("apply_id");
        post("addFriendDeal", "name", XIAOMING, "token", mingToken, "apply_id", applyId, "status", "1");
    }

    protected static String token(String phone) throws Exception {
        return post("login", "name", phone, "pwd", "123456").getString("auth_token");
    }

    /** The text reads on the colour behind it (contrast at least 4.5:1). */
    protected static boolean reads(TextView text, View behind) {
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), ((ColorDrawable) behind.getBackground()).getColor()) >= 4.5;
    }
}
