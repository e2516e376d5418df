package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.BleDeviceRig;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.DevicesRoutes;

/**
 * J13, J14: the feed's laundry entry; a scanned washer is ordered and paid, and started over
 * Bluetooth through the app's relay to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaundryTest extends DevicesTestBase {

    @Test
    public void payAWasherAndStartItOverBluetooth() throws Exception {
        BleDeviceRig.install("DC_01");
        openService("洗衣");
        phone.click(R.id.relatScan);
        ((CustomCaptureActivity) phone.top()).onResultCallback("DC_01");
        phone.settle();
        phone.click(R.id.addPay);
        phone.click(R.id.recharge_confirm);
        // The relay runs on the phone's time: scan, link, then the server's exchange with the washer.
        until(() -> !DevicesRoutes.washers.get("DC_01").optString("order").isEmpty(), 15000);
        assertEquals("1", DevicesRoutes.washerOrders.get(DevicesRoutes.washers.get("DC_01").getString("order")).getString("status"));
    }
}
