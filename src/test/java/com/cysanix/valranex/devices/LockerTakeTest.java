package com.cysanix.valranex.devices;

import static org.junit.Assert.assertTrue;

import com.cysanix.valranex.R;
import com.cysanix.valranex.zhgz.scanqu.ZHGZQUCaptureActivity;
import com.cysanix.valranex.zhgz.ui.activity.QuOpenLockTakeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.Accounts;
import server.DevicesRoutes;

/** J10: a parcel the user stored is listed on the locker screen; its lattice scanned, the open code is shown and the parcel taken. */
@RunWith(RobolectricTestRunner.class)
public class LockerTakeTest extends DevicesTestBase {

    @Test
    public void takeAStoredParcel() throws Exception {
        Map<String, String> store = new HashMap<>();
        store.put("qrCode", "L001");
        store.put("takeCustomerTel", "13900000001");
        store.put("userId", String.valueOf(Accounts.byPhone(Accounts.DEMO_PHONE).customerId));
        DevicesRoutes.handle("GET", "/api/locker/app/101/grid/storeGrid", store, new HashMap<>(), null);

        openService("储物柜");
        phone.click(R.id.not_notice);
        phone.click(R.id.close_notice);
        phone.click(R.id.saoyisao);
        ((ZHGZQUCaptureActivity) phone.top()).F("L001");
        phone.settle();

        assertTrue(phone.top() instanceof QuOpenLockTakeActivity);
        JSONObject order = DevicesRoutes.lockerOrders.values().iterator().next();
        assertTrue(order.getBoolean("taken"));
    }
}
