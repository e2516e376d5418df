package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.activity.RechargeDetailActivity;
import com.cysanix.valranex.home.fragment.FreeDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: the wallet's detail shows the main balance's and the service beans' records by month. */
@RunWith(RobolectricTestRunner.class)
public class BalanceDetailTest extends WalletTestBase {

    @Test
    public void showsTheRecordsOfEachMonth() {
        signIn();
        fromPersonalCentre("校园生活卡");
        phone.click(R.id.wallet_detail);
        RechargeDetailActivity detail = (RechargeDetailActivity) phone.top();
        FreeDetailFragment main = (FreeDetailFragment) detail.fragments.get(0);
        FreeDetailFragment beans = (FreeDetailFragment) detail.fragments.get(1);
        System.out.println("ITEMS " + main.items + " / " + beans.items);
        assertEquals(3, main.adapter.getItemCount());
    }
}
