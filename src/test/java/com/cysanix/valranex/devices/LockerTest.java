/*
 * Drives the locker entry's store flow. openScanner answers the disclaimer and opens the
 * ZHGZCaptureActivity, and scanToStore hands it a lattice code in place of a camera read. Each
 * test then fills the store form, submits it with close_notice and checks the top screen, the
 * order that newestLockerOrder takes from DevicesRoutes, or the 我的存 list under tab2.
 */
package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.zhgz.scan.ZHGZCaptureActivity;
import com.cysanix.valranex.zhgz.ui.activity.OpenLockTakeActivity;
import com.cysanix.valranex.zhgz.ui.activity.PayTrueActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8, J9: the feed's locker entry shows the disclaimer, agreed to; its scanner's torch switches on and off; a scanned free lattice (no pay rows) is booked and its open code shown; a paid one stays unpaid (no pay app); one paid on taking is listed in 我的存 with its fee. */
@RunWith(RobolectricTestRunner.class)
public class LockerTest extends DevicesTestBase {

    /**
     * The disclaimer is answered with not_notice, then close_notice, before zhgzsaoyisao opens the
     * scanner that scanToStore casts phone.top() to.
     */
    private void openScanner() {
        openService("储物柜");
        phone.click(R.id.not_notice);
        phone.click(R.id.close_notice);
        phone.click(R.id.zhgzsaoyisao);
    }

    /**
     * No camera is used: the lattice code goes straight to handleDecode, and settle lets the store
     * screen come up before the test reads its views.
     */
    private void scanToStore(String lattice) {
        openScanner();
        ((ZHGZCaptureActivity) phone.top()).handleDecode(lattice);
        phone.settle();
    }

    @Test
    public void theScannersTorchSwitchesOnAndOff() throws Exception {
        openScanner();
        assertTrue("the phone has a flash: the torch shows", phone.view(R.id.flashLightLayout).isShown());

        // Each tap toggles the torch, and flashLightTv's label follows it: 关闭闪光灯 after the first
        // tap, 打开闪光灯 again after the second.
        phone.click(R.id.flashLightLayout);
        assertEquals("关闭闪光灯", phone.<TextView>view(R.id.flashLightTv).getText().toString());
        phone.click(R.id.flashLightLayout);
        assertEquals("打开闪光灯", phone.<TextView>view(R.id.flashLightTv).getText().toString());
    }

    @Test
    public void storeAParcelInAScannedLattice() throws Exception {
        scanToStore("L001");
        assertFalse("a free lattice shows no pay rows", phone.view(R.id.addPay).isShown());

        // close_notice submits the store form here, and newestLockerOrder returns the order just
        // made, so its fields echo the scanned lattice and the typed phone.
        phone.type(R.id.takeCustomerTel, "13900000001");
        phone.click(R.id.close_notice);
        assertTrue(phone.top() instanceof OpenLockTakeActivity);
        JSONObject order = newestLockerOrder();
        assertEquals("L001", order.getString("latticeId"));
        assertEquals("13900000001", order.getString("takeCustomerTel"));
    }

    @Test
    public void aLatticePaidOnStoringStaysUnpaid() throws Exception {
        scanToStore("L002");
        phone.type(R.id.takeCustomerTel, "13900000001");
        // Lineartype1 picks paying on storing, so addPay starts a payment; nothing answers it, so
        // the result screen reports 支付失败 and the order keeps paid false.
        phone.click(R.id.Lineartype1);
        phone.click(R.id.addPay);
        phone.click(R.id.close_notice);

        assertTrue(phone.top() instanceof PayTrueActivity);
        assertTrue(shows("支付失败"));
        JSONObject order = newestLockerOrder();
        assertFalse(order.getBoolean("paid"));
    }

    @Test
    public void aParcelPaidOnTakingShowsItsFeeWithoutDelayInItsTime() throws Exception {
        scanToStore("L003");
        phone.type(R.id.takeCustomerTel, "13900000001");
        // Lineartype2 picks paying on taking, so no pay step follows the submit; finishing the top
        // screen and settling returns to the locker screen, where tab2 lists the parcel.
        phone.click(R.id.Lineartype2);
        phone.click(R.id.close_notice);
        phone.top().finish();
        phone.settle();
        phone.click(R.id.tab2);

        assertTrue(shows("￥3.00元"));
        assertFalse("no 延时 badge", phone.view(R.id.yanshi).isShown());
    }
}
