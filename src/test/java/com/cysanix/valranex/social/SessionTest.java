package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.aczallgetinfobynet.ErrorLogToNet;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.customview.LoginOntherHintDialog;
import com.cysanix.valranex.db.PersonInfoDao;
import com.tencent.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.SocialRoutes;

/** Jobs 25-28: the local database, the IM session, the logged-in-elsewhere dialog, the error log. */
public class SessionTest extends SocialTestBase {

    @Test
    public void loginKeepsTheProfileInTheLocalDatabase() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_loginNmae)).setText(XIAOHONG);
        ((EditText) login.findViewById(R.id.et_loginPwd)).setText("123456");
        login.findViewById(R.id.btn_login_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("小红", new PersonInfoDao(app()).getQueryPersonInfos(XIAOHONG).getNickname());
    }

    @Test
    public void theMainScreenSignsInToIm() throws Exception {
        loginAs(XIAOMING);
        open(MainActivity.class);
        assertEquals(BaseApplication.baseInfoOfUserBean.getId(), TIMManager.getInstance().getLoginUser());
        assertTrue(BaseApplication.getInstance().getSdkHelper().isOnconnected());
    }

    @Test
    public void aLoginOnAnotherDeviceShowsTheHintDialog() throws Exception {
        loginAs(XIAOMING);
        token(XIAOMING);
        open(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginOntherHintDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anErrorIsLoggedOnTheServer() throws Exception {
        loginAs(XIAOMING);
        ErrorLogToNet.sendErroLog(app(), "NullPointerException at MainActivity");
        waitFor(() -> SocialRoutes.errorLogs.size() == 1);
        assertTrue(SocialRoutes.errorLogs.get(0).endsWith("NullPointerException at MainActivity"));
    }
}
