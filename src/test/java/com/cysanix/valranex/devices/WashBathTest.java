package com.cysanix.valranex.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.DevicesRoutes;

/** J2: the feed's bath entry opens the shower-water screen; a scanned device is started for the user. */
@RunWith(RobolectricTestRunner.class)
public class WashBathTest extends DevicesTestBase {

    @Test
    public void scanAShowerDeviceAndStartIt() throws Exception {
        payOpenOrders();
        openService("洗浴");
        phone.click(R.id.wash_bath_img_scan);
        ((CustomCaptureActivity) phone.top()).onResultCallback("W1002");
        phone.settle();
        assertEquals("W1002", phone.<TextView>view(R.id.shebeiNo).getText().toString());

        phone.click(R.id.openClose);
        assertEquals(String.valueOf(Accounts.byPhone(Accounts.DEMO_PHONE).customerId),
                DevicesRoutes.waterDevices.get("W1002").getString("user"));
    }

    @Test
    public void theUnpaidOrdersDetailsToggleReadsWhatItsNextTapDoes() {
        openService("洗浴");
        // The open order's details start folded (展开); a tap opens them (收起) and the next folds them.
        assertEquals(R.mipmap.recharge_detail_collapse, image());
        phone.click(R.id.showhidenRelat);
        assertEquals(View.VISIBLE, phone.view(R.id.showHideen).getVisibility());
        assertEquals(R.mipmap.recharge_detail_expand, image());
        phone.click(R.id.showhidenRelat);
        assertEquals(R.mipmap.recharge_detail_collapse, image());
    }

    private int image() {
        return shadowOf(phone.<ImageView>view(R.id.showhidenImg).getDrawable()).getCreatedFromResId();
    }
}
