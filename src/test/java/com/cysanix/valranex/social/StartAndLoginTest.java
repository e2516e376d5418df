package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.cysanix.valranex.JudgeMainActivity;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.WelComeActivity;
import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.activity.SubPersonInformationActivity;
import com.cysanix.valranex.common.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the old start (guide pages) and the login. */
public class StartAndLoginTest extends SocialTestBase {

    @Test
    public void startOpensTheGuideWhoseLoginButtonOpensLogin() {
        JudgeMainActivity judge = open(JudgeMainActivity.class);
        Intent next = shadowOf(judge).getNextStartedActivity();
        assertEquals(WelComeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(judge.isFinishing());

        WelComeActivity welcome = start(WelComeActivity.class, next).get();
        assertEquals(2, ((ViewPager) welcome.findViewById(R.id.viewpager)).getAdapter().getCount());
        welcome.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithTheRightPasswordOpensTheMainScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_loginNmae)).setText(XIAOMING);
        ((EditText) login.findViewById(R.id.et_loginPwd)).setText("123456");
        login.findViewById(R.id.btn_login_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(XIAOMING, BaseApplication.getLoginedPhone(app()));
        assertEquals("小明", BaseApplication.baseInfoOfUserBean.getNickname());
        assertNotNull(BaseApplication.getCacheToken(app()));
    }

    @Test
    public void wrongPasswordStaysWithAMessage() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_loginNmae)).setText(XIAOMING);
        ((EditText) login.findViewById(R.id.et_loginPwd)).setText("654321");
        login.findViewById(R.id.btn_login_login).performClick();
        waitFor(() -> "密码错了诶".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.longin_rl_progressBar).getVisibility());
    }

    @Test
    public void newAccountWithoutProfileGoesToTheProfileForm() throws Exception {
        post("checkphone", "phone", "13900000009");
        post("register", "phone", "13900000009", "pwd", "abcdef");
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_loginNmae)).setText("13900000009");
        ((EditText) login.findViewById(R.id.et_loginPwd)).setText("abcdef");
        login.findViewById(R.id.btn_login_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(SubPersonInformationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
