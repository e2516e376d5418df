/*
 * Starts the host-setting screen on its own, without the home test base. It checks that saving two
 * host values stores them in preferences and rebuilds the URL fields of ApiHelper from them. The
 * grid host feeds the entrance and file upload addresses, and the campus host feeds the pay
 * address.
 */
package com.cysanix.valranex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cysanix.valranex.common.activity.ChangeDomainIpActivity;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config.ApiHelper;

/** J30: the server-host screen (nothing opens it; it is started on its own). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerHostSettingTest {

    @Before
    public void setUp() {
        // SPUtils needs the application given to Utils, so this runs before the screen is built in
        // each test.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedHostsPointThePayAndUploadAddressesAtThem() {
        ChangeDomainIpActivity screen = Robolectric.buildActivity(ChangeDomainIpActivity.class).setup().get();
        // An empty grid host is seeded with the default and shown.
        assertEquals(ApiHelper.DCGZ_DEFAULT, SPUtils.getInstance().getString(ChangeDomainIpActivity.DCGZ_KEY));
        assertEquals(ApiHelper.DCGZ_DEFAULT, screen.mDcgzIpAddress.getText().toString());

        // The campus host keeps its trailing slash when stored, yet the pay URL has a single slash
        // before its path. The grid host, stored without a slash, gets one before each path.
        screen.mDcxyIpAddress.setText("campus.local:8080/");
        screen.mDcgzIpAddress.setText("grid.local:9000");
        // Saving writes both keys, recomputes the URL fields and finishes the screen, as the
        // assertions below check.
        screen.mChangeBtn.performClick();

        assertEquals("campus.local:8080/", SPUtils.getInstance().getString(ChangeDomainIpActivity.DCXY_KEY));
        assertEquals("grid.local:9000", SPUtils.getInstance().getString(ChangeDomainIpActivity.DCGZ_KEY));
        assertEquals("http://grid.local:9000/mt/entrance.do", ApiHelper.ENTRANCE_URL);
        assertEquals("http://grid.local:9000/hardware/fileUpload.do", ApiHelper.FILE_UPLOAD_URL);
        assertEquals("http://campus.local:8080/pay/createWxOrder.do", ApiHelper.WX_PAY_URL);
        assertTrue(screen.isFinishing());
    }
}
