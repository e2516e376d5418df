/*
 * Drives the bath screen behind the 洗浴 entry. A device number reaches shebeiNo from a scan result
 * handed to CustomCaptureActivity, or from a recent device seeded in DevicesRoutes.lastUsed and
 * picked under the unfolded unpaid order. openClose then claims the device on the server, and
 * paying the open order in the screen lets the scan button open the scanner.
 */
package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.DevicesRoutes;

/** J2: the feed's bath entry opens the shower-water screen; a scanned device is started for the user. */
@RunWith(RobolectricTestRunner.class)
public class WashBathTest extends DevicesTestBase {

    @Test
    public void scanAShowerDeviceAndStartIt() throws Exception {
        // The open orders are paid first, since the device screens ask for an unpaid order before
        // anything else.
        payOpenOrders();
        openService("洗浴");
        phone.click(R.id.wash_bath_img_scan);
        ((CustomCaptureActivity) phone.top()).onResultCallback("W1002");
        phone.settle();
        assertEquals("W1002", phone.<TextView>view(R.id.shebeiNo).getText().toString());

        phone.click(R.id.openClose);
        // Starting is checked on the server: the device's user becomes the demo user's customer id
        // as a string.
        assertEquals(String.valueOf(Accounts.byPhone(Accounts.DEMO_PHONE).customerId),
                DevicesRoutes.waterDevices.get("W1002").getString("user"));
    }

    @Test
    public void unfoldingTheUnpaidOrderLeavesARecentDeviceSelectable() throws Exception {
        String me = String.valueOf(Accounts.byPhone(Accounts.DEMO_PHONE).customerId);
        // No payOpenOrders here, so the unpaid order stays; showhidenRelat unfolds it and itembg
        // picks the seeded W1002.
        DevicesRoutes.lastUsed.put(me, new java.util.ArrayList<>(java.util.List.of("W1002")));
        openService("洗浴");
        phone.click(R.id.showhidenRelat);
        phone.click(R.id.itembg);
        assertEquals("W1002", phone.<TextView>view(R.id.shebeiNo).getText().toString());
    }

    @Test
    public void afterPayingTheOpenOrderTheScanButtonScans() throws Exception {
        openService("洗浴");
        // onCheckLinear, nextSubmit twice and btn_finish pay the open order, after which
        // wash_bath_img_scan opens CustomCaptureActivity.
        phone.click(R.id.onCheckLinear);
        phone.click(R.id.nextSubmit);
        phone.click(R.id.nextSubmit);
        phone.click(R.id.btn_finish);
        phone.click(R.id.wash_bath_img_scan);
        assertEquals(CustomCaptureActivity.class, phone.top().getClass());
    }
}
