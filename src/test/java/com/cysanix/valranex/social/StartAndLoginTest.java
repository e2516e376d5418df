/*
 * Checks the old start and login against the local server: the guide reached from
 * JudgeMainActivity, a successful login and what it leaves in memory, in the local database and in
 * the IM session, a wrong password, and the profile form for an account that has none. Accounts
 * other than the two seeded ones are created through post before the app is opened, so each test
 * sets up its own server data, and each login goes through the same form that signIn fills.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cysanix.valranex.JudgeMainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.WelComeActivity;
import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.activity.SubPersonInformationActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.db.PersonInfoDao;
import com.tencent.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 25 and 26: the old start (guide pages), the login, the profile kept locally, the IM sign-in. */
public class StartAndLoginTest extends SocialTestBase {

    @Test
    public void startOpensTheGuideWhoseLoginButtonOpensLogin() throws Exception {
        phone.open(new android.content.Intent(app(), JudgeMainActivity.class));
        WelComeActivity welcome = top(WelComeActivity.class);
        // The guide's ViewPager must have exactly two pages; adding or removing a page fails this.
        assertEquals(2, ((ViewPager) welcome.findViewById(R.id.viewpager)).getAdapter().getCount());
        phone.click(R.id.btn_login);
        top(LoginActivity.class);
    }

    @Test
    public void loginWithTheRightPasswordOpensTheMainScreen() throws Exception {
        signIn(XIAOMING);
        // These checks run as soon as signIn returns, so the phone number, cached token, nickname,
        // local PersonInfoDao row, IM login user (the profile's id) and SDK connection must all be
        // set by the time MainActivity is on top.
        assertEquals(XIAOMING, BaseApplication.getLoginedPhone(app()));
        assertEquals("小明", BaseApplication.baseInfoOfUserBean.getNickname());
        assertNotNull(BaseApplication.getCacheToken(app()));
        assertEquals("小明", new PersonInfoDao(app()).getQueryPersonInfos(XIAOMING).getNickname());
        assertEquals(BaseApplication.baseInfoOfUserBean.getId(), TIMManager.getInstance().getLoginUser());
        assertTrue(BaseApplication.getInstance().getSdkHelper().isOnconnected());
    }

    /** The login's other answers: a wrong password keeps the form, a profile still to fill in opens its form. */
    @Test
    public void wrongPasswordStaysAndAnIncompleteProfileGoesToItsForm() throws Exception {
        // The number is checked and then registered with password abcdef, giving an account
        // without a filled-in profile.
        post("checkphone", "phone", "13900000009");
        post("register", "phone", "13900000009", "pwd", "abcdef");
        loginForm();
        phone.type(R.id.et_loginNmae, "13900000009");
        phone.type(R.id.et_loginPwd, "654321");
        phone.click(R.id.btn_login_login);
        until(() -> "密码错了诶".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, the progress overlay must be hidden again, so the form can be
        // retried.
        assertEquals(View.GONE, top(LoginActivity.class).findViewById(R.id.longin_rl_progressBar).getVisibility());

        // The same form with the right password: the missing profile sends login to
        // SubPersonInformationActivity instead of the main screen.
        phone.type(R.id.et_loginPwd, "abcdef");
        phone.click(R.id.btn_login_login);
        top(SubPersonInformationActivity.class);
    }

    /** A new user's form sent (real name, school) opens the main screen at the next sign-in, under that name. */
    @Test
    public void aProfileFilledInOpensTheMainScreen() throws Exception {
        post("checkphone", "phone", "13900000008");
        post("register", "phone", "13900000008", "pwd", "123456");
        // The profile is saved on the server with a token from the login route before the app
        // signs in, so the app's own login sees it complete.
        post("saveUserInfo", "name", "13900000008", "token", token("13900000008"), "realname", "新同学", "sex", "1",
                "birthday", "2000-01-01", "universityinfoid", "1", "campusinfoid", "11");
        signIn("13900000008");
        // The nickname after sign-in must equal the realname saved above.
        assertEquals("新同学", BaseApplication.baseInfoOfUserBean.getNickname());
    }
}
