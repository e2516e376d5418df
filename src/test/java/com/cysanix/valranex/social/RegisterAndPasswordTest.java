package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cysanix.valranex.R;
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

import server.SocialRoutes;

/** Jobs 3 and 4: registering with an SMS code, and resetting or changing the password. */
public class RegisterAndPasswordTest extends SocialTestBase {

    private static final String NEW_PHONE = "13912345678";

    @Test
    public void registerWithTheSmsCodeThenLogin() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.register_user_name)).setText(NEW_PHONE);
        ((CheckBox) register.findViewById(R.id.registerAgreeClause)).setChecked(true);
        register.findViewById(R.id.get_yzm).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent toCode = shadowOf(register).getNextStartedActivity();
        assertEquals(InputIdentifyingCode.class.getName(), toCode.getComponent().getClassName());

        InputIdentifyingCode code = start(InputIdentifyingCode.class, toCode).get();
        ((EditText) code.findViewById(R.id.put_code_num)).setText(SocialRoutes.codeOf(NEW_PHONE));
        code.findViewById(R.id.btn_viewnext_step2).performClick();
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);

        SetPersonalPassword password = start(SetPersonalPassword.class, shadowOf(code).getNextStartedActivity()).get();
        ((EditText) password.findViewById(R.id.input_personal_password)).setText("abc123");
        ((EditText) password.findViewById(R.id.password_repet_input)).setText("abc123");
        password.findViewById(R.id.compelete_register_btn).performClick();
        waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, post("login", "name", NEW_PHONE, "pwd", "abc123").getInt("status"));
    }

    @Test
    public void aRegisteredNumberGetsNoCode() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.register_user_name)).setText(XIAOMING);
        ((CheckBox) register.findViewById(R.id.registerAgreeClause)).setChecked(true);
        register.findViewById(R.id.get_yzm).performClick();
        waitFor(() -> "该用户已经存在啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetThePasswordWithTheSmsCode() throws Exception {
        ResettingPasswordGetCodeActivity getCode = open(ResettingPasswordGetCodeActivity.class);
        ((EditText) getCode.findViewById(R.id.resetting_input_phone_num)).setText(XIAOHONG);
        getCode.findViewById(R.id.resetting_get_code).performClick();
        waitFor(() -> shadowOf(getCode).peekNextStartedActivity() != null);

        ResettingPasswordInputCodeActivity input = start(ResettingPasswordInputCodeActivity.class,
                shadowOf(getCode).getNextStartedActivity()).get();
        ((EditText) input.findViewById(R.id.restting_code_num)).setText(SocialRoutes.codeOf(XIAOHONG));
        input.findViewById(R.id.restting_next_step).performClick();

        ResettingPasswordSetNewPwdActivity set = start(ResettingPasswordSetNewPwdActivity.class,
                shadowOf(input).getNextStartedActivity()).get();
        ((EditText) set.findViewById(R.id.new_password)).setText("newpass1");
        ((EditText) set.findViewById(R.id.new_password_again)).setText("newpass1");
        set.findViewById(R.id.finish_resetting_pwd).performClick();
        waitFor(() -> "密码找回成功，跳转至登录界面".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, post("login", "name", XIAOHONG, "pwd", "newpass1").getInt("status"));
    }

    @Test
    public void wrongSmsCodeKeepsThePassword() throws Exception {
        post("sendCode", "name", XIAOHONG);
        Intent intent = new Intent(app(), ResettingPasswordSetNewPwdActivity.class)
                .putExtra("phone", XIAOHONG).putExtra("code", "000000".equals(SocialRoutes.codeOf(XIAOHONG)) ? "111111" : "000000");
        ResettingPasswordSetNewPwdActivity set = start(ResettingPasswordSetNewPwdActivity.class, intent).get();
        ((EditText) set.findViewById(R.id.new_password)).setText("newpass1");
        ((EditText) set.findViewById(R.id.new_password_again)).setText("newpass1");
        set.findViewById(R.id.finish_resetting_pwd).performClick();
        waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, post("login", "name", XIAOHONG, "pwd", "123456").getInt("status"));
    }

    @Test
    public void changeThePasswordChecksTheOldOne() throws Exception {
        loginAs(XIAOMING);
        ChangePassWordActivity wrong = start(ChangePassWordActivity.class,
                new Intent(app(), ChangePassWordActivity.class).putExtra("password", "000000")).get();
        ((EditText) wrong.findViewById(R.id.setnewpassword)).setText("secret9");
        ((EditText) wrong.findViewById(R.id.setnewpassword_again)).setText("secret9");
        wrong.findViewById(R.id.changepassword_confirm).performClick();
        waitFor(() -> "原密码输入错误".equals(ShadowToast.getTextOfLatestToast()));

        ChangePassWordActivity change = start(ChangePassWordActivity.class,
                new Intent(app(), ChangePassWordActivity.class).putExtra("password", "123456")).get();
        ((EditText) change.findViewById(R.id.setnewpassword)).setText("secret9");
        ((EditText) change.findViewById(R.id.setnewpassword_again)).setText("secret9");
        change.findViewById(R.id.changepassword_confirm).performClick();
        waitFor(change::isFinishing);
        assertEquals(1, post("login", "name", XIAOMING, "pwd", "secret9").getInt("status"));
    }
}
