package com.cysanix.valranex.devices;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysanix.valranex.R;
import com.cysanix.valranex.zhgz.scanqu.ZHGZQUCaptureActivity;
import com.cysanix.valranex.zhgz.ui.activity.PayTrueActivity;
import com.cysanix.valranex.zhgz.ui.activity.PayZhgzActivity;
import com.cysanix.valranex.zhgz.ui.activity.QuOpenLockTakeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.Accounts;
import server.DevicesRoutes;

/** J10: a parcel the demo user stored for 13800000004 is listed in his 我的取; its lattice scanned, the open code is shown and the parcel taken. */
@RunWith(RobolectricTestRunner.class)
public class LockerTakeTest extends DevicesTestBase {

    /** The demo user's parcel in lattice for 13800000004, stored with the pay model (0 free, 2 paid on taking); then he scans the lattice from its row. */
    private void scanStoredParcel(String lattice, String payModel) throws Exception {
        Map<String, String> store = new HashMap<>();
        store.put("qrCode", lattice);
        store.put("takeCustomerTel", Accounts.LOCKER_MANAGER_PHONE);
        store.put("payModel", payModel);
        store.put("userId", String.valueOf(Accounts.byPhone(Accounts.DEMO_PHONE).customerId));
        DevicesRoutes.handle("GET", "/api/locker/app/101/grid/storeGrid", store, new HashMap<>(), null);

        user = Accounts.LOCKER_MANAGER_PHONE;
        openService("储物柜");
        phone.click(R.id.not_notice);
        phone.click(R.id.close_notice);
        assertTrue("the row's scan button shows", phone.view(R.id.saoyisao).isShown());
        phone.click(R.id.saoyisao);
        ((ZHGZQUCaptureActivity) phone.top()).handleDecode(lattice);
        phone.settle();
    }

    @Test
    public void takeAStoredParcel() throws Exception {
        scanStoredParcel("L001", "0");
        assertTrue(phone.top() instanceof QuOpenLockTakeActivity);
        JSONObject order = newestLockerOrder();
        assertTrue(order.getBoolean("taken"));
    }

    @Test
    public void aParcelToPayOnTakingStaysLockedWhenUnpaid() throws Exception {
        scanStoredParcel("L003", "2");
        assertTrue(phone.top() instanceof PayZhgzActivity);
        phone.click(R.id.addPay);
        phone.click(R.id.close_notice);
        assertTrue(phone.top() instanceof PayTrueActivity);
        assertTrue(shows("支付失败"));
        assertFalse(newestLockerOrder().getBoolean("taken"));
    }
}
