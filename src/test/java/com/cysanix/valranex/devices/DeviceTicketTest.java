package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;
import com.cysanix.valranex.device.activity.TicketWebActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Accounts;
import server.DevicesRoutes;
import server.WalletRoutes;

/** J4, J6: the home feed's device coupon entry; a scanned device's ticket is bought and shown, or one found by its typed number. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTicketTest extends DevicesTestBase {

    /** The demo user's water coupons, opened from the home feed's entry, and the scanner. */
    private void openScanner() {
        openService("饮水券");
        phone.click(R.id.QR_code_entrance);
    }

    @Test
    public void scanADeviceAndBuyItsTicket() throws Exception {
        openScanner();
        ((CustomCaptureActivity) phone.top()).onResultCallback("W1001");
        phone.settle();
        phone.click(R.id.pay_btn);
        assertEquals(1, DevicesRoutes.tickets.size());
        assertEquals("W1001", DevicesRoutes.tickets.values().iterator().next().getString("equipmentNo"));
        phone.click(R.id.device_dialog_confirm);
        assertTrue(phone.top() instanceof TicketWebActivity);
        // back on the coupons' screen, the bought coupon is deleted from its row
        phone.top().onBackPressed();
        phone.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        phone.click(R.id.delete);
        phone.click(R.id.device_dialog_confirm);
        assertTrue(DevicesRoutes.tickets.isEmpty());
    }

    @Test
    public void theScannerOpensWithTheCameraAloneAllowed() throws Exception {
        openService("饮水券");
        // a newer phone never grants the old storage permission
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone.click(R.id.QR_code_entrance);
        assertTrue(phone.top() instanceof CustomCaptureActivity);
    }

    @Test
    public void aDeviceFoundByItsTypedNumberGetsItsTicket() throws Exception {
        openScanner();
        phone.click(R.id.search_device);
        assertFalse("the blower is no water device", shows("B3001"));
        phone.type(R.id.search, "W1002");
        phone.click(R.id.device_group);
        phone.click(R.id.pay_btn);
        assertEquals("W1002", DevicesRoutes.tickets.values().iterator().next().getString("equipmentNo"));
    }

    @Test
    public void aTapOnTheBeansCheckPaysWithTheBeans() throws Exception {
        openScanner();
        ((CustomCaptureActivity) phone.top()).onResultCallback("W1002");
        phone.settle();
        // a finger on the check lands on the view under it that takes taps
        View check = phone.view(R.id.free_d_checkbox);
        while (!check.isClickable()) {
            check = (View) check.getParent();
        }
        check.performClick();
        WalletRoutes.Account account = WalletRoutes.account(String.valueOf(Accounts.byPhone(Accounts.DEMO_PHONE).customerId));
        double aimi = account.aimi;
        phone.click(R.id.pay_btn);
        // the demo user's 饮水豆 pay for the first price (1.00), 艾米 stays
        assertEquals(1, DevicesRoutes.tickets.size());
        assertEquals(4.0, account.beans.get("3"), 0.001);
        assertEquals(aimi, account.aimi, 0.001);
        // with too few 饮水豆 nothing is bought (not paid with 艾米 instead)
        account.beans.put("3", 0.5);
        phone.click(R.id.pay_btn);
        assertEquals(1, DevicesRoutes.tickets.size());
        assertEquals(aimi, account.aimi, 0.001);
    }
}
