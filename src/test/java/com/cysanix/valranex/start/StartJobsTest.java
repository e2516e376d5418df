/*
 * Drives the app's start-up jobs end to end under Robolectric against the local server: the
 * agreement dialog, sign-up with a picture code, an SMS code and a school, login, password reset,
 * logout and a saved user's direct start. Every test acts through one Phone built on the
 * LocalServerRule, whose before() starts the server and resets its data ahead of each test, and
 * closeScreens shuts the screens afterwards. The helpers requestSmsCode and login bundle the
 * repeated steps. The asserts check the screen on top, the latest toast, and server state read
 * through Accounts and Codes.
 */
package com.cysanix.valranex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.home.activity.FindPasswordActivity;

import com.cysanix.valranex.home.activity.LoginActivity;
import com.cysanix.valranex.home.activity.NewShcoolActivity;
import com.cysanix.valranex.home.activity.RegisterActivity;
import com.cysanix.valranex.home.activity.SplashActivity;
import com.cysanix.valranex.home.widget.AgreeAgreementDialog;
import com.cysanix.valranex.home.widget.IdentifyingDialog;
import com.cysanix.valranex.tools.LocalServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.Codes;

/** The jobs of the app's start, from the launcher to the home screen, on the local server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The number that new registrations use; aRegistrationWithAWrongCodeIsRefused expects no
     * account for it at its end.
     */
    private static final String PHONE = "13912345678";

    /**
     * JUnit needs a rule field to be public; it is declared above phone so it is already set when
     * the next initializer passes it in.
     */
    @Rule
    public final LocalServerRule server = new LocalServerRule();
    private final Phone phone = new Phone(server);

    @After
    public void closeScreens() {
        // Closes every screen a test opened, so none is still open when the next test starts.
        phone.closeAll();
    }

    /**
     * setChecked(true) leaves an already ticked box ticked, where a click would untick it; a view
     * with this id that is not a CompoundButton throws ClassCastException.
     */
    private void check(int id) {
        ((CompoundButton) phone.view(id)).setChecked(true);
    }

    /** Asks for an SMS code: the picture code dialog opens, the code it shows is typed and confirmed. */
    private void requestSmsCode(int sendButton, String number) {
        phone.click(sendButton);
        // The message carries the latest toast, the top screen and the open dialog, to show what
        // came up in place of the picture code dialog.
        assertTrue("picture code dialog, toast " + ShadowToast.getTextOfLatestToast() + " on " + phone.top() + " dialog " + phone.dialog(), phone.dialog() instanceof IdentifyingDialog);
        // Types the picture code the server issued for this number, so the dialog accepts it.
        phone.type(R.id.code_et, Codes.pictureCode(number));
        phone.click(R.id.confirm);
        // A non-null last SMS means the server sent a code to this number once the picture code
        // was confirmed.
        assertNotNull("SMS sent, toast " + ShadowToast.getTextOfLatestToast() + " code " + Codes.pictureCode(number) + " dialog " + phone.dialog(), Codes.lastSms(number));
    }

    /**
     * Does not wait or assert; each caller checks the screen on top or the toast afterwards.
     */
    private void login(String number, String password) {
        phone.type(R.id.phone, number);
        phone.type(R.id.pwd, password);
        // Ticks the box with the same id as on the sign-up screen before pressing login.
        check(R.id.register_rule_checkbox);
        phone.click(R.id.login);
    }

    @Test
    public void newUserAgreesRegistersWithACodeAndReachesHome() {
        assertTrue(phone.launch() instanceof SplashActivity);
        // A first start shows the agreement dialog over the splash; agreeing moves on to login.
        assertTrue(phone.dialog() instanceof AgreeAgreementDialog);
        phone.click(R.id.agree);
        assertTrue(phone.top() instanceof LoginActivity);

        phone.click(R.id.register);
        assertTrue(phone.top() instanceof RegisterActivity);
        phone.type(R.id.userName, "新同学");
        phone.type(R.id.register_phone, PHONE);
        check(R.id.register_rule_checkbox);
        requestSmsCode(R.id.verification_send, PHONE);
        phone.type(R.id.verification_phone_code, Codes.lastSms(PHONE));
        phone.type(R.id.register_password, "secret1");
        phone.type(R.id.register_password_confirm, "secret1");
        phone.click(R.id.registerxuexiao);
        assertTrue(phone.top() instanceof NewShcoolActivity);
        ListView schools = phone.view(R.id.school_list);
        // Clicks a row built from the adapter for position 0, with position and id 0, so the first
        // school is chosen.
        schools.performItemClick(schools.getAdapter().getView(0, null, schools), 0, 0);
        // Lets the work started by the item click finish before the confirm button is pressed.
        phone.settle();
        phone.click(R.id.register_confirm);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof LoginActivity);
        // The account now exists on the server as well as on screen.
        assertNotNull(Accounts.byPhone(PHONE));
        login(PHONE, "secret1");
        // The home screen is matched by the end of its class name, not by its type.
        assertTrue(phone.top().getClass().getName().endsWith("HomeActivity"));
    }

    @Test
    public void theAgreementDialogsAgreeButtonReportsAgreement() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        final StringBuilder answer = new StringBuilder();
        // Builds the dialog directly with null as its second argument; each callback leaves its
        // own word in answer.
        new AgreeAgreementDialog(phone.top(), null, new AgreeAgreementDialog.Listener() {
            @Override
            public void onAgree() {
                answer.append("agree");
            }

            @Override
            public void onRefuse() {
                answer.append("refuse");
            }
        }).show();
        phone.click(R.id.agree);
        // Exactly "agree" means onAgree ran once and onRefuse never ran.
        assertEquals("agree", answer.toString());
    }

    @Test
    public void savedUserStartsStraightOnHome() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login(Accounts.DEMO_PHONE, Accounts.DEMO_PASSWORD);
        assertTrue(phone.top().getClass().getName().endsWith("HomeActivity"));
        phone.closeAll();

        // The splash asks for its popup, and the answer sends a saved user on at once.
        assertTrue(phone.launch().getClass().getName().endsWith("HomeActivity"));
        // A saved user gets no agreement dialog on the relaunch.
        assertNull("no agreement for a saved user", phone.dialog());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login(Accounts.DEMO_PHONE, "not-the-password");
        // The toast shows the server's wrong-password text.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof LoginActivity);
        // No user id is stored after the refused login.
        assertEquals("", SPUtils.getInstance().getString("user_id"));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.click(R.id.forget_pwd);
        assertTrue(phone.top() instanceof FindPasswordActivity);
        phone.type(R.id.find_pwd_phone, Accounts.DEMO_PHONE);
        requestSmsCode(R.id.verification_send, Accounts.DEMO_PHONE);
        phone.type(R.id.verification_code, Codes.lastSms(Accounts.DEMO_PHONE));
        phone.type(R.id.find_pwd_password, "newpass1");
        phone.type(R.id.find_pwd_password_confirm, "newpass1");
        phone.click(R.id.find_pd_confirm);
        // A successful reset returns to the login screen; otherwise the message names the toast
        // and top screen.
        assertTrue("toast " + ShadowToast.getTextOfLatestToast() + " top " + phone.top(), phone.top() instanceof LoginActivity);

        login(Accounts.DEMO_PHONE, Accounts.DEMO_PASSWORD);
        // The old password is now refused with the same message as any wrong password.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login(Accounts.DEMO_PHONE, "newpass1");
        assertTrue(phone.top().getClass().getName().endsWith("HomeActivity"));
    }

    @Test
    public void loggingOutReturnsToLogin() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login(Accounts.DEMO_PHONE, Accounts.DEMO_PASSWORD);
        // Casts the top screen to BaseActivity so logout() can be called directly.
        com.cysanix.valranex.common.base.BaseActivity home = (com.cysanix.valranex.common.base.BaseActivity) phone.top();
        // Reads the session token before logout, so the server check below has something to look
        // up.
        String token = Accounts.byPhone(Accounts.DEMO_PHONE).token;
        assertNotNull(token);

        home.logout();
        phone.settle();
        // After logout the server no longer knows the token.
        assertNull("the server ended the session", Accounts.byToken(token));
        assertTrue(phone.dialog() instanceof AgreeAgreementDialog);
        phone.click(R.id.agree);
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals("", SPUtils.getInstance().getString("user_id"));
    }

    @Test
    public void aRegistrationWithAWrongCodeIsRefused() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        phone.type(R.id.userName, "新同学");
        phone.type(R.id.register_phone, PHONE);
        check(R.id.register_rule_checkbox);
        requestSmsCode(R.id.verification_send, PHONE);
        // Always types a code that differs from the one sent: if the SMS was "000000" it types
        // "111111", otherwise "000000".
        phone.type(R.id.verification_phone_code, "000000".equals(Codes.lastSms(PHONE)) ? "111111" : "000000");
        phone.type(R.id.register_password, "secret1");
        phone.type(R.id.register_password_confirm, "secret1");
        phone.click(R.id.registerxuexiao);
        ListView schools = phone.view(R.id.school_list);
        schools.performItemClick(schools.getAdapter().getView(0, null, schools), 0, 0);
        phone.settle();
        phone.click(R.id.register_confirm);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof RegisterActivity);
        // The refused sign-up creates no account.
        assertNull(Accounts.byPhone(PHONE));
    }
    @Test
    public void theSignUpScreensSchoolListComesThroughTheHttpLayerFromTheServer() {
        // Clearing the static map makes opening the screen fill it from the server, not from an
        // earlier test's data.
        RegisterActivity.schoolMap = null;
        phone.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        // The first school under key "D" and the first under "B" must be the ones the local server
        // lists.
        assertEquals("东方大学", RegisterActivity.schoolMap.get("D").get(0).getAreaName());
        assertEquals("北方理工学院", RegisterActivity.schoolMap.get("B").get(0).getAreaName());
    }
}
