/*
 * Covers the device screen that the 饮水 and 吹风 entries share. Each test seeds DevicesRoutes first:
 * waterDevices with a user and a since time, and lastUsed with a recent device. It pays the demo
 * user's open orders when it wants scanning, then feeds a scan result to CustomCaptureActivity or
 * taps a row under the unfolded unpaid order. It checks shebeiNo, the latest toast, the screen's
 * title or the device's user on the server.
 */
package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.bgj.activity.BgjActivity;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.DevicesRoutes;

/** J3: the feed's water and blower entries open the device screen, titled by the entry; a scanned device is started for the user, one in use by another is refused. */
@RunWith(RobolectricTestRunner.class)
public class WaterAndBlowerTest extends DevicesTestBase {

    @Test
    public void scanAWaterDeviceAndStartIt() throws Exception {
        payOpenOrders();
        openService("饮水");
        phone.click(R.id.relatScan);
        ((CustomCaptureActivity) phone.top()).onResultCallback("https://www.scan.example?code=01W1001");
        phone.settle();
        assertEquals("W1001", phone.<TextView>view(R.id.shebeiNo).getText().toString());

        phone.click(R.id.openClose);
        // openClose claims the device: the server records the demo user's customer id as its user.
        assertEquals(String.valueOf(Accounts.byPhone(Accounts.DEMO_PHONE).customerId), DevicesRoutes.waterDevices.get("W1001").getString("user"));
    }

    @Test
    public void aBlowerInUseBySomeoneElseIsNotSelected() throws Exception {
        // B3001 is marked in use by customer 20002, with since set to now so that the use is
        // current when the screen checks it.
        DevicesRoutes.waterDevices.get("B3001").put("user", "20002").put("since", System.currentTimeMillis());
        payOpenOrders();
        openService("吹风");
        assertEquals("吹风", phone.<TextView>view(R.id.bgjactivity_title).getText().toString());
        phone.click(R.id.relatScan);
        ((CustomCaptureActivity) phone.top()).onResultCallback("B3001");
        phone.settle();
        // ShadowToast holds the latest toast shown, so this reads the refusal message itself
        // rather than any view.
        assertEquals("该设备正在使用", ShadowToast.getTextOfLatestToast());
        assertNotEquals("B3001", phone.<TextView>view(R.id.shebeiNo).getText().toString());
    }

    @Test
    public void theBlowerScreenShowsNoWaterDeviceOfTheUser() throws Exception {
        String me = String.valueOf(Accounts.byPhone(Accounts.DEMO_PHONE).customerId);
        // W1001 is both in use by the demo user and on his recent list, yet the blower screen must
        // show it in neither place.
        DevicesRoutes.waterDevices.get("W1001").put("user", me).put("since", System.currentTimeMillis());
        DevicesRoutes.lastUsed.put(me, new java.util.ArrayList<>(java.util.List.of("W1001")));
        payOpenOrders();
        openService("吹风");
        assertFalse("neither in use nor in 最近使用", shows("W1001"));
    }

    @Test
    public void unfoldingTheUnpaidOrderLeavesARecentDeviceSelectable() throws Exception {
        String me = String.valueOf(Accounts.byPhone(Accounts.DEMO_PHONE).customerId);
        DevicesRoutes.lastUsed.put(me, new java.util.ArrayList<>(java.util.List.of("W1001")));
        openService("饮水");
        // The order stays unpaid; showhidenRelat unfolds it and itembg picks the seeded W1001,
        // which still fills shebeiNo.
        phone.click(R.id.showhidenRelat);
        phone.click(R.id.itembg);
        assertEquals("W1001", phone.<TextView>view(R.id.shebeiNo).getText().toString());
    }

    @Test
    public void afterPayingTheOpenOrderTheScanButtonScans() throws Exception {
        openService("饮水");
        // onCheckLinear, nextSubmit twice and btn_finish pay the open order and lead back to
        // BgjActivity; only then does relatScan open the scanner.
        phone.click(R.id.onCheckLinear);
        phone.click(R.id.nextSubmit);
        phone.click(R.id.nextSubmit);
        phone.click(R.id.btn_finish);
        assertEquals(BgjActivity.class, phone.top().getClass());
        phone.click(R.id.relatScan);
        assertEquals(CustomCaptureActivity.class, phone.top().getClass());
    }
}
