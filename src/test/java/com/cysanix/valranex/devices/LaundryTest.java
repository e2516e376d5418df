package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.LocationManager;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.BleDeviceRig;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.DevicesRoutes;

/**
 * J13, J14: the feed's laundry entry; a scanned washer is ordered and paid, and started over
 * Bluetooth through the app's relay to the server, or by the server when the washer is out of range;
 * a booked washer is started from the bookings tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LaundryTest extends DevicesTestBase {

    private void payForWasher(String code) throws Exception {
        openService("洗衣");
        phone.click(R.id.relatScan);
        ((CustomCaptureActivity) phone.top()).onResultCallback(code);
        phone.settle();
        phone.click(R.id.addPay);
        phone.click(R.id.recharge_confirm);
    }

    @Test
    public void payAWasherAndStartItOverBluetooth() throws Exception {
        BleDeviceRig.install("DC_01");
        payForWasher("DC_01");
        // The relay runs on the phone's time: scan, link, then the server's exchange with the washer.
        until(() -> !DevicesRoutes.washers.get("DC_01").optString("order").isEmpty(), 15000);
        assertEquals("1", DevicesRoutes.washerOrders.get(DevicesRoutes.washers.get("DC_01").getString("order")).getString("status"));
    }

    @Test
    public void aWasherOutOfRangeIsStartedByTheServer() throws Exception {
        BleDeviceRig.install("DC_99");
        payForWasher("DC_01");
        until(() -> !DevicesRoutes.washers.get("DC_01").optString("order").isEmpty(), 15000);
        assertEquals("1", DevicesRoutes.washerOrders.get(DevicesRoutes.washers.get("DC_01").getString("order")).getString("status"));

        // 标准洗's 45 minutes have run: the washer is free, and a new use of it is ordered and paid.
        DevicesRoutes.washers.get("DC_01").put("since", System.currentTimeMillis() - 45 * 60000L);
        payForWasher("DC_01");
        assertEquals(2, DevicesRoutes.washerOrders.values().stream().filter(o -> o.optBoolean("paid")).count());
    }

    @Test
    public void aBookedWasherIsStartedFromTheBookings() throws Exception {
        BleDeviceRig.install("DC_01");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        openService("洗衣");
        phone.click(R.id.relatScan);
        ((CustomCaptureActivity) phone.top()).onResultCallback("DC_01");
        phone.settle();
        phone.click(R.id.woyaoyuyue);
        phone.click(R.id.addPay2);
        phone.click(R.id.recharge_confirm);
        assertTrue(DevicesRoutes.washers.get("DC_01").getString("order").isEmpty());

        ((CommonTabLayout) phone.view(R.id.tl)).setCurrentTab(2);
        phone.settle();
        phone.click(R.id.kaishixiyi);
        until(() -> !DevicesRoutes.washers.get("DC_01").optString("order").isEmpty(), 15000);
    }
}
