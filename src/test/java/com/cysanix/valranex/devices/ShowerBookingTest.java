package com.cysanix.valranex.devices;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.cysanix.valranex.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.DevicesRoutes;

/** J1: the feed's booking entry; a shower is booked from the list, the result is polled, and the booking shows in the records tab. */
@RunWith(RobolectricTestRunner.class)
public class ShowerBookingTest extends DevicesTestBase {

    @Test
    public void bookAShowerAndSeeItInTheRecords() throws Exception {
        openService("预约洗浴");
        clickRow("S1001");
        assertTrue(shows("预约设备：S1001"));
        phone.click(R.id.device_dialog_confirm);
        until(() -> !DevicesRoutes.showers.get("S1001").optBoolean("available", true), 3000);
        until(() -> phone.dialog() == null, 8000);

        // The records tab was built with the screen: a pull-down reloads it.
        ((CommonTabLayout) phone.view(R.id.tl)).setCurrentTab(1);
        ((SmartRefreshLayout) phone.view(R.id.myyuyuefragmenthome_refresh)).autoRefresh();
        phone.settle();
        assertTrue(shows("设备编号：S1001"));
    }

    @Test
    public void aSecondBookingIsRefused() throws Exception {
        bookS1001();
        clickRow("S1002");
        phone.click(R.id.device_dialog_confirm);
        assertTrue(shows("您已有一个预约"));
        phone.click(R.id.device_dialog_confirm);
        assertNull("加载中 stays up", phone.dialog());
    }

    @Test
    public void aBookingUnusedForItsMinutesLapses() throws Exception {
        bookS1001();
        DevicesRoutes.bookings.values().iterator().next().put("since", System.currentTimeMillis() - DevicesRoutes.BOOKING_MINUTES * 60000L);
        clickRow("S1002");
        phone.click(R.id.device_dialog_confirm);
        until(() -> !DevicesRoutes.showers.get("S1002").optBoolean("available", true), 3000);
        // its result is polled after 5 s on the screen's own thread, which must not outlive the test
        until(() -> phone.dialog() == null, 8000);
    }

    /** Books S1001 from the list and waits until its result has been polled. */
    private void bookS1001() throws Exception {
        openService("预约洗浴");
        clickRow("S1001");
        phone.click(R.id.device_dialog_confirm);
        until(() -> phone.dialog() == null, 8000);
    }
}
