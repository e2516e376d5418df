package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.device.activity.TicketWebActivity;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.home.model.DeviceServiceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.DevicesRoutes;

/** J4, J6: a used device service tapped on the home screen; a scanned device's ticket is bought and shown, or one found by its typed number. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTicketTest extends DevicesTestBase {

    /** The demo user's home screen, its water coupons opened from a device-service tile, and the scanner. */
    private void openScanner() {
        signIn();
        home(MainFragment.TAB_HOME);
        // A device-service tile posts its service on the bus when tapped (DeviceServiceAdapter, which
        // no screen shows yet); the home screen opens the service's coupons.
        DeviceServiceModel service = new DeviceServiceModel();
        service.setServiceId("S-WATER");
        service.setServiceName("饮水");
        service.setState("used");
        BaseApplication.eventBus.i(service);
        phone.settle();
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
    }

    @Test
    public void aDeviceFoundByItsTypedNumberGetsItsTicket() throws Exception {
        openScanner();
        phone.click(R.id.search_device);
        phone.type(R.id.search, "W1002");
        phone.click(R.id.device_group);
        phone.click(R.id.pay_btn);
        assertEquals("W1002", DevicesRoutes.tickets.values().iterator().next().getString("equipmentNo"));
    }
}
