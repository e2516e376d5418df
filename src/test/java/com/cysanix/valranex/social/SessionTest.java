package com.cysanix.valranex.social;

import static org.junit.Assert.assertTrue;

import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.ErrorLogToNet;
import com.cysanix.valranex.customview.LoginOntherHintDialog;

import org.junit.Test;

import server.SocialRoutes;

/** Jobs 27 and 28: the logged-in-elsewhere dialog, the error log. */
public class SessionTest extends SocialTestBase {

    @Test
    public void aLoginOnAnotherDeviceShowsTheHintDialog() throws Exception {
        signIn(XIAOMING);
        token(XIAOMING);
        phone.click(R.id.my_campus_hotspot_ll);
        until(() -> phone.dialog() instanceof LoginOntherHintDialog);
    }

    /** Nothing in the app calls the error log (the old crash handler is gone): the signed-in app sends one. */
    @Test
    public void anErrorIsLoggedOnTheServer() throws Exception {
        signIn(XIAOMING);
        ErrorLogToNet.sendErroLog(app(), "NullPointerException at MainActivity");
        until(() -> SocialRoutes.errorLogs.size() == 1);
        assertTrue(SocialRoutes.errorLogs.get(0).endsWith("NullPointerException at MainActivity"));
    }
}
