package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.BleDeviceRig;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.DevicesRoutes;

/**
 * J13, J14: the feed's laundry entry; a scanned washer is ordered and paid, and started over
 * Bluetooth through the app's relay to the server, or by the server when the washer is out of range;
 * a booked washer is started from the bookings tab, and one not started by its end date has lapsed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaundryTest extends DevicesTestBase {

    /** Opens the feed's laundry entry and scans the washer named code. */
    private void scanWasher(String code) throws Exception {
        openService("洗衣");
        phone.click(R.id.relatScan);
        ((CustomCaptureActivity) phone.top()).onResultCallback(code);
        phone.settle();
    }

    private void payForWasher(String code) throws Exception {
        scanWasher(code);
        phone.click(R.id.addPay);
        phone.click(R.id.recharge_confirm);
    }

    private void bookWasher(String code) throws Exception {
        scanWasher(code);
        phone.click(R.id.woyaoyuyue);
        phone.click(R.id.addPay2);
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
        bookWasherInRange("DC_01");
        assertTrue(DevicesRoutes.washers.get("DC_01").getString("order").isEmpty());

        ((CommonTabLayout) phone.view(R.id.tl)).setCurrentTab(2);
        phone.settle();
        phone.click(R.id.kaishixiyi);
        until(() -> !DevicesRoutes.washers.get("DC_01").optString("order").isEmpty(), 15000);
    }

    @Test
    public void aBookedWasherStartsOnceBluetoothIsTurnedOn() throws Exception {
        Application app = bookWasherInRange("DC_01");
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(false);

        ((CommonTabLayout) phone.view(R.id.tl)).setCurrentTab(2);
        phone.settle();
        phone.click(R.id.kaishixiyi);
        phone.click(R.id.xiyu_confirm);
        // The system's prompt: the user turns Bluetooth on.
        shadowOf(adapter).setEnabled(true);
        shadowOf(phone.top()).receiveResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Activity.RESULT_OK, null);
        until(() -> !DevicesRoutes.washers.get("DC_01").optString("order").isEmpty(), 15000);
    }

    @Test
    public void aBookedMode2WasherIsStartedByTheServerWhenBluetoothStaysOff() throws Exception {
        Application app = bookWasherInRange("DC_03");
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);

        ((CommonTabLayout) phone.view(R.id.tl)).setCurrentTab(2);
        phone.settle();
        phone.click(R.id.kaishixiyi);
        phone.click(R.id.xiyu_cancel);
        until(() -> !DevicesRoutes.washers.get("DC_03").optString("order").isEmpty(), 15000);
    }

    /** The washer is in Bluetooth range, the app may scan for it, and it is booked and paid. */
    private Application bookWasherInRange(String code) throws Exception {
        BleDeviceRig.install(code);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        bookWasher(code);
        return app;
    }

    @Test
    public void aBookingNotStartedByItsEndDateLapses() throws Exception {
        bookWasher("DC_02");
        DevicesRoutes.washerOrders.values().iterator().next()
                .put("since", System.currentTimeMillis() - DevicesRoutes.WASHER_BOOKING_MINUTES * 60000L);

        // The bookings tab was filled when the booking was paid: a pull-down reloads it.
        ((CommonTabLayout) phone.view(R.id.tl)).setCurrentTab(2);
        ((SmartRefreshLayout) phone.view(R.id.sl_1)).autoRefresh();
        phone.settle();
        assertEquals("开始洗衣 shows", View.GONE, phone.view(R.id.kaishixiyi).getVisibility());
        assertEquals(R.mipmap.reservationfailure, shadowOf(((ImageView) phone.view(R.id.wancheng)).getDrawable()).getCreatedFromResId());
    }
}
