package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.coupon.CouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24: the coupons from the personal centre, usable ones first. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends WalletTestBase {

    @Test
    public void listsTheUsableCoupons() {
        signIn();
        CouponActivity coupons = (CouponActivity) fromPersonalCentre("优惠券");
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
