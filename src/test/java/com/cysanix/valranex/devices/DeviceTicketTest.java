package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.home.model.DeviceServiceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.DevicesRoutes;

/** J4, J6: a used device service tapped on the home screen; a scanned device's ticket is bought. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTicketTest extends DevicesTestBase {

    @Test
    public void scanADeviceAndBuyItsTicket() throws Exception {
        signIn();
        home(MainFragment.TAB_HOME);
        DeviceServiceModel service = new DeviceServiceModel();
        service.setServiceId("S-WATER");
        service.setServiceName("饮水");
        service.setState("used");
        BaseApplication.eventBus.i(service);
        phone.settle();

        phone.click(R.id.QR_code_entrance);
        ((CustomCaptureActivity) phone.top()).onResultCallback("W1001");
        phone.settle();
        phone.click(R.id.pay_btn);
        assertEquals(1, DevicesRoutes.tickets.size());
        assertEquals("W1001", DevicesRoutes.tickets.values().iterator().next().getString("equipmentNo"));
    }
}
