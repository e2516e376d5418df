package com.cysanix.valranex.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.ToMakeAnAppointmentWashBathActivity;
import com.cysanix.valranex.tools.LocalServerRule;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.DevicesRoutes;

/** J1: a shower is booked from the booking screen's list, the result is polled, and the booking shows in the records tab. */
@RunWith(RobolectricTestRunner.class)
public class ShowerBookingTest {
    @Rule
    public final LocalServerRule server = new LocalServerRule();
    private Screens screens;

    @Before
    public void setUp() {
        screens = new Screens(server);
        screens.signIn();
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private void openBooking() {
        screens.open(new Intent(RuntimeEnvironment.getApplication(), ToMakeAnAppointmentWashBathActivity.class)
                .putExtra("type", 1).putExtra("defaultType", 1));
    }

    @Test
    public void bookAShowerAndSeeItInTheRecords() throws Exception {
        openBooking();
        screens.clickRow("S1001");
        assertTrue(screens.shows("预约设备：S1001"));
        screens.click(R.id.device_dialog_confirm);
        screens.until(() -> !DevicesRoutes.showers.get("S1001").optBoolean("available", true), 3000);
        screens.until(() -> screens.dialog() == null, 8000);

        // The records tab was built with the screen: a pull-down reloads it.
        ((CommonTabLayout) screens.view(R.id.tl)).setCurrentTab(1);
        ((SmartRefreshLayout) screens.view(R.id.myyuyuefragmenthome_refresh)).autoRefresh();
        screens.settle();
        assertTrue(screens.shows("设备编号：S1001"));
    }

    @Test
    public void aSecondBookingIsRefused() throws Exception {
        openBooking();
        screens.clickRow("S1001");
        screens.click(R.id.device_dialog_confirm);
        screens.until(() -> screens.dialog() == null, 8000);
        screens.clickRow("S1002");
        screens.click(R.id.device_dialog_confirm);
        assertTrue(screens.shows("您已有一个预约"));
    }
}
