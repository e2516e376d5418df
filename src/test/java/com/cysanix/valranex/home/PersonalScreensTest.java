/*
 * Drives the screens the personal centre leads to through the phone helper of HomeTestBase: the
 * profile editor with its gender and date dialogs, the settings screen with its push switch and
 * log-off, the password and phone changes, and the about screen. Each test signs in first. It then
 * checks the UI and either the fake server's records in Accounts and HomeRoutes or the stored
 * preferences read through SPUtils. centre and openSettings reach the personal tab and the
 * settings screen. datePicker searches a dialog's view tree, so a date can be set on the picker
 * directly.
 */
package com.cysanix.valranex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.home.activity.AboutAppActivity;
import com.cysanix.valranex.home.activity.ChangePasswordActivity;
import com.cysanix.valranex.home.activity.ChangePhoneActivity;
import com.cysanix.valranex.home.activity.SplashActivity;
import com.cysanix.valranex.home.activity.PersonalInfoActivity;
import com.cysanix.valranex.home.activity.SettingActivity;
import com.cysanix.valranex.home.activity.WebActivity;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.home.fragment.NewPersonalCenterFragment;
import com.cysanix.valranex.home.widget.AgreeAgreementDialog;
import com.cysanix.valranex.home.widget.GenderPickDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.Codes;
import server.HomeRoutes;

/** The screens the personal centre leads to: profile (J12), settings (J13), passwords (J14), phone (J15), about (J27). */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest extends HomeTestBase {

    /**
     * Each call goes through home again with the personal tab selected.
     */
    private MainFragment centre() {
        return home(MainFragment.TAB_PERSONAL);
    }

    /**
     * Taps the centre's settings entry by its label and fails at once if settings is not on top,
     * so later steps can click its views.
     */
    private void openSettings() {
        tapCentreEntry(centre(), "个人设置");
        assertTrue(phone.top() instanceof SettingActivity);
    }

    @Test
    public void profileEditSavesNameAndGender() {
        Accounts.Account me = signIn();
        MainFragment main = centre();
        ((NewPersonalCenterFragment) main.fragments[MainFragment.TAB_PERSONAL]).onUserBg.performClick();
        // settle lets the profile screen start before top is checked.
        phone.settle();
        assertTrue(phone.top() instanceof PersonalInfoActivity);
        phone.type(R.id.user_name, "王小明");
        phone.click(R.id.user_sex);
        assertTrue(phone.dialog() instanceof GenderPickDialog);
        // Picking female is expected to store sex "2" on the account, as asserted after the save.
        phone.click(R.id.female);
        // The birthday is asked for before a save.
        phone.click(R.id.user_birth);
        AlertDialog picker = (AlertDialog) phone.dialog();
        // DatePicker months are zero-based, so month 4 is May, and the profile stores
        // "2003-05-20".
        datePicker(picker.getWindow().getDecorView()).updateDate(2003, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        // The assertions below read the server's records right after this click with no waiting.
        phone.click(R.id.save);
        assertEquals("王小明", me.name);
        assertEquals("2", me.sex);
        assertEquals("2003-05-20", HomeRoutes.profiles.get(String.valueOf(me.customerId)).optString("birthday"));
        // 我的 shows the new name, and its menu still has the orders
        assertEquals("王小明", ((NewPersonalCenterFragment) main.fragments[MainFragment.TAB_PERSONAL]).userName.getText().toString());
        // Back closes the profile screen, so the centre's menu is reachable again on the same main
        // fragment.
        phone.top().onBackPressed();
        phone.settle();
        tapCentreEntry(main, "我的订单");
    }

    @Test
    public void entranceDateIsPickedWithoutABirthday() {
        signIn();
        ((NewPersonalCenterFragment) centre().fragments[MainFragment.TAB_PERSONAL]).onUserBg.performClick();
        phone.settle();
        // No birthday has been picked in this test, yet the entrance date field must still open
        // its picker.
        phone.click(R.id.user_enter_time);
        assertTrue("entrance picker shown", phone.dialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) phone.dialog();
        // Month 8 is September in the zero-based months, so the field must show "2019-09-01".
        datePicker(picker.getWindow().getDecorView()).updateDate(2019, 8, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        assertEquals("2019-09-01", ((TextView) phone.view(R.id.user_enter_time)).getText().toString());
    }

    @Test
    public void entrancePickerOpensOnTheStoredEntranceDate() throws Exception {
        Accounts.Account me = signIn();
        // The profile is seeded on the server before the profile screen opens, so the screen loads
        // these two dates.
        HomeRoutes.profiles.put(String.valueOf(me.customerId),
                new JSONObject().put("birthday", "2001-03-04").put("enterSchoolDate", "2019-09-01"));
        ((NewPersonalCenterFragment) centre().fragments[MainFragment.TAB_PERSONAL]).onUserBg.performClick();
        phone.settle();
        phone.click(R.id.user_enter_time);
        DatePicker picker = datePicker(((AlertDialog) phone.dialog()).getWindow().getDecorView());
        // getMonth is zero-based, so one is added. The unpadded "2019-9-1" comes from this string
        // building, not from the app.
        assertEquals("2019-9-1", picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth());
    }

    /**
     * Depth-first search that returns the view itself if it is a DatePicker, else the first match
     * among its children in order, or null. For a view that is not a ViewGroup the loop condition
     * fails at once.
     */
    private static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void settingsTurnPushOffAndLogTheAccountOff() {
        Accounts.Account me = signIn();
        openSettings();
        String id = String.valueOf(me.customerId);
        CompoundButton push = phone.view(R.id.device_password_push);
        // For this account push starts switched on.
        assertTrue(push.isChecked());
        push.setChecked(false);
        // settle lets the switch's request reach the server before its settings are read.
        phone.settle();
        assertFalse(HomeRoutes.settingsOf(id).pushOpen);

        phone.click(R.id.login_off);
        // Log-off only goes ahead after the confirm button of the two-button dialog.
        phone.click(R.id.two_btn_confirm);
        assertTrue(HomeRoutes.loggedOff.contains(id));
        // Signed out: the app starts again at the splash, which asks for the agreement once more.
        assertTrue(phone.top() instanceof SplashActivity);
        assertTrue(phone.dialog() instanceof AgreeAgreementDialog);
        // Logging off leaves the stored user id as an empty string.
        assertEquals("", SPUtils.getInstance().getString("user_id"));
    }

    @Test
    public void changingTheLoginPasswordEndsTheSession() {
        Accounts.Account me = signIn();
        openSettings();
        phone.click(R.id.password_safe);
        assertTrue(phone.top() instanceof ChangePasswordActivity);
        phone.type(R.id.old_pwd, Accounts.DEMO_PASSWORD);
        phone.type(R.id.new_pwd, "654321");
        phone.type(R.id.new_pwd_confirm, "654321");
        phone.click(R.id.change_login_pwd_btn);
        // A password change ends the session like a log-off: the splash is on top and the stored
        // user id is cleared.
        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", me.password);
        assertTrue(phone.top() instanceof SplashActivity);
        assertEquals("", SPUtils.getInstance().getString("user_id"));
    }

    @Test
    public void changingThePhoneNeedsTheSmsCode() {
        Accounts.Account me = signIn();
        openSettings();
        phone.click(R.id.change_phone);
        assertTrue(phone.top() instanceof ChangePhoneActivity);
        String number = "13700000001";
        phone.type(R.id.new_phone, number);
        phone.type(R.id.old_pwd, Accounts.DEMO_PASSWORD);
        phone.click(R.id.verification_send);
        // The picture-code dialog may or may not appear. When it does, the code the server made
        // for this number is typed in so the SMS can be sent.
        if (phone.dialog() != null) {
            phone.type(R.id.code_et, Codes.pictureCode(number));
            phone.click(R.id.confirm);
        }
        assertNotNull(Codes.lastSms(number));
        // The SMS code is read from the server's record of the last message sent to the new
        // number.
        phone.type(R.id.verification_phone_code, Codes.lastSms(number));
        phone.click(R.id.change_phone_confirm);
        assertEquals("更换手机账号成功", ShadowToast.getTextOfLatestToast());
        assertEquals(number, me.phone);
        // The new number also replaces the account stored in preferences, and the screen returns
        // to settings.
        assertEquals(number, SPUtils.getInstance().getString("user_account"));
        assertTrue(phone.top() instanceof SettingActivity);
    }

    @Test
    public void aboutLeadsToTheUserAgreement() {
        signIn();
        tapCentreEntry(centre(), "关于APP");
        assertTrue(phone.top() instanceof AboutAppActivity);
        // The agreement link on the about screen opens the web screen.
        phone.click(R.id.user_agreement_about);
        assertTrue(phone.top() instanceof WebActivity);
    }
}
