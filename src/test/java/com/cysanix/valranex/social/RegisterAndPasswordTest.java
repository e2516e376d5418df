/*
 * Tests registration and the password flows against the test server. SocialRoutes.codeOf gives the
 * SMS code that was sent to a number. Registering first tries a number that already exists and
 * expects a toast, then registers NEW_PHONE through the code and password screens and logs in with
 * it. Resetting tries a wrong code and then the right one on the same code screen. Other tests
 * check the code button after its countdown, and that a password change needs the right old
 * password.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cysanix.valranex.JudgeMainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.AccountAndSecurityActivity;
import com.cysanix.valranex.activity.ChangePassWordActivity;
import com.cysanix.valranex.activity.InputIdentifyingCode;
import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.activity.RegisterActivity;
import com.cysanix.valranex.activity.ResettingPasswordGetCodeActivity;
import com.cysanix.valranex.activity.ResettingPasswordInputCodeActivity;
import com.cysanix.valranex.activity.ResettingPasswordSetNewPwdActivity;
import com.cysanix.valranex.activity.SetPersonalPassword;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.SocialRoutes;

/** Jobs 3 and 4: registering with an SMS code, and resetting or changing the password. */
public class RegisterAndPasswordTest extends SocialTestBase {

    /**
     * The number that gets registered and then logs in with abc123.
     */
    private static final String NEW_PHONE = "13912345678";

    /** The guide's register button: a number already registered gets no code, a new one registers. */
    @Test
    public void registerWithTheSmsCodeThenLogin() throws Exception {
        phone.open(new Intent(app(), JudgeMainActivity.class));
        phone.click(R.id.btn_reg);
        top(RegisterActivity.class);
        phone.<CheckBox>view(R.id.registerAgreeClause).setChecked(true);
        phone.type(R.id.register_user_name, XIAOMING);
        phone.click(R.id.get_yzm);
        until(() -> "该用户已经存在啦".equals(ShadowToast.getTextOfLatestToast()));

        phone.type(R.id.register_user_name, NEW_PHONE);
        phone.click(R.id.get_yzm);
        top(InputIdentifyingCode.class);
        phone.type(R.id.put_code_num, SocialRoutes.codeOf(NEW_PHONE));
        phone.click(R.id.btn_viewnext_step2);
        top(SetPersonalPassword.class);
        phone.type(R.id.input_personal_password, "abc123");
        phone.type(R.id.password_repet_input, "abc123");
        phone.click(R.id.compelete_register_btn);
        // After registering, the login screen opens with the new number already filled in.
        assertEquals(NEW_PHONE, ((TextView) top(LoginActivity.class).findViewById(R.id.et_loginNmae)).getText().toString());
        assertEquals(1, post("login", "name", NEW_PHONE, "pwd", "abc123").getInt("status"));
    }

    /** The login form's "forgot password": a wrong SMS code keeps the password, the right one sets it. */
    @Test
    public void resetThePasswordWithTheSmsCode() throws Exception {
        loginForm();
        phone.click(R.id.login_forget_pwd);
        top(ResettingPasswordGetCodeActivity.class);
        phone.type(R.id.resetting_input_phone_num, XIAOHONG);
        phone.click(R.id.resetting_get_code);
        top(ResettingPasswordInputCodeActivity.class);
        String code = SocialRoutes.codeOf(XIAOHONG);
        // The first code typed is any six digits other than the real code: 000000, or 111111 when
        // the real code is 000000. The second code typed is the real one.
        for (String typed : new String[]{"000000".equals(code) ? "111111" : "000000", code}) {
            phone.type(R.id.restting_code_num, typed);
            phone.click(R.id.restting_next_step);
            top(ResettingPasswordSetNewPwdActivity.class);
            phone.type(R.id.new_password, "newpass1");
            phone.type(R.id.new_password_again, "newpass1");
            phone.click(R.id.finish_resetting_pwd);
            // After a wrong code the old password 123456 must still log in. The new-password
            // screen is finished to return to the code screen for the next try.
            if (!typed.equals(code)) {
                until(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals(1, post("login", "name", XIAOHONG, "pwd", "123456").getInt("status"));
                phone.top().finish();
                top(ResettingPasswordInputCodeActivity.class);
            }
        }
        until(() -> "密码找回成功，跳转至登录界面".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, post("login", "name", XIAOHONG, "pwd", "newpass1").getInt("status"));
    }

    /** After the minute's countdown the code button offers to send the code again. */
    @Test
    public void theCodeButtonOffersToSendAgainAfterItsCountdown() throws Exception {
        loginForm();
        phone.click(R.id.login_forget_pwd);
        ResettingPasswordGetCodeActivity getCode = top(ResettingPasswordGetCodeActivity.class);
        phone.type(R.id.resetting_input_phone_num, XIAOHONG);
        phone.click(R.id.resetting_get_code);
        top(ResettingPasswordInputCodeActivity.class);
        // The main looper's clock moves past 60 seconds. The code button belongs to the screen
        // underneath, which is still updated while it is covered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", ((TextView) getCode.findViewById(R.id.resetting_get_code)).getText().toString());
    }

    /** Settings, account and security: the old password asked first, checked by the server. */
    @Test
    public void changeThePasswordChecksTheOldOne() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.setting);
        phone.click(R.id.setting_account);
        // The first pass types a wrong old password and expects the error toast, then finishes the
        // change screen to go back. The second pass uses 123456, after which secret9 must log in.
        for (String old : new String[]{"000000", "123456"}) {
            top(AccountAndSecurityActivity.class);
            phone.click(R.id.account_change_password);
            phone.type(R.id.jiu_password, old);
            phone.click(R.id.change_sure);
            top(ChangePassWordActivity.class);
            phone.type(R.id.setnewpassword, "secret9");
            phone.type(R.id.setnewpassword_again, "secret9");
            phone.click(R.id.changepassword_confirm);
            if (old.equals("000000")) {
                until(() -> "原密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
                phone.top().finish();
            }
        }
        // A successful change returns to the account and security screen.
        until(() -> phone.top() instanceof AccountAndSecurityActivity);
        assertEquals(1, post("login", "name", XIAOMING, "pwd", "secret9").getInt("status"));
    }
}
