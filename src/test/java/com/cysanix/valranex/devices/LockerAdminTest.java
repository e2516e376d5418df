package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cysanix.valranex.R;
import com.cysanix.valranex.zhgz.ui.activity.ErrorAdminOpenLockTakeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.Accounts;
import server.DevicesRoutes;

/** J9: the seeded locker manager picks the manager role, reads a lattice's code from a picked picture and opens it to take the parcel out. */
@RunWith(RobolectricTestRunner.class)
public class LockerAdminTest extends DevicesTestBase {

    @Test
    public void aManagerOpensAnOccupiedLattice() throws Exception {
        user = Accounts.LOCKER_MANAGER_PHONE;
        Map<String, String> store = new HashMap<>();
        store.put("qrCode", "L002");
        store.put("takeCustomerTel", "13900000001");
        store.put("userId", "20002");
        DevicesRoutes.handle("GET", "/api/locker/app/101/grid/storeGrid", store, new HashMap<>(), null);

        openService("储物柜");
        phone.click(R.id.not_notice);
        phone.click(R.id.close_notice);
        phone.click(R.id.relatScan);
        // The role dialog offers the manager role only to a manager.
        assertEquals(View.VISIBLE, phone.view(R.id.device_dialog_confirm).getVisibility());
        phone.click(R.id.device_dialog_confirm);
        phone.click(R.id.zhgzsaoyisao);
        phone.pick("L002"); // the lattice's code read from a picture chosen by the scanner's 相册
        assertTrue(phone.view(R.id.albumLayout).isShown());
        phone.click(R.id.albumLayout);
        phone.click(R.id.close_notice);

        assertTrue(phone.top() instanceof ErrorAdminOpenLockTakeActivity);
        JSONObject order = newestLockerOrder();
        assertTrue(order.getBoolean("taken"));
    }

    @Test
    public void theViolationListLabelsItsRows() throws Exception {
        user = Accounts.LOCKER_MANAGER_PHONE;
        openService("储物柜");
        phone.click(R.id.not_notice);
        phone.click(R.id.close_notice);
        phone.click(R.id.relatScan);
        phone.click(R.id.device_dialog_confirm);
        phone.click(R.id.tab2);
        assertTrue("L005, a day past its time", shows("违规领取"));
    }
}
