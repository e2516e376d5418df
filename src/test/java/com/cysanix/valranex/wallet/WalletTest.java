package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;
import com.cysanix.valranex.home.activity.AmyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** J16: the wallet from the personal centre shows the balances; a recharge card credits the main balance. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WalletTestBase {

    @Test
    public void aScannedRechargeCardCreditsTheBalance() {
        long customerId = signIn().customerId;
        AmyWalletActivity wallet = (AmyWalletActivity) fromPersonalCentre("校园生活卡");
        assertEquals("20.00", text(R.id.amy_money));
        assertEquals(4, phone.<GridView>view(R.id.amy_gridview).getAdapter().getCount());

        phone.click(R.id.czk_pay);
        phone.click(R.id.recharge_confirm);
        // The scanner reads the card's QR code.
        ((CustomCaptureActivity) phone.top()).onResultCallback("VXC0001");
        phone.settle();
        assertEquals("88000001", text(R.id.kahao));
        phone.click(R.id.submit);

        assertEquals(70.0, WalletRoutes.account(String.valueOf(customerId)).aimi, 0.001);
        assertEquals("70.00", text(R.id.amy_money));
    }

}
