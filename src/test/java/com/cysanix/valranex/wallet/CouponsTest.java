/*
 * Exercises the coupon list opened from the personal centre, and the wallet's coupon picker, whose
 * choice sets the coupon line's text and the amount the recharge sends to the server. The last
 * test recreates the wallet while the picker is open, then checks that a newly opened picker still
 * reports back.
 */
package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.coupon.CouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.WalletRoutes;

/** J24: the coupons from the personal centre, usable ones first; the wallet's coupon picker. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends WalletTestBase {

    @Test
    public void listsTheUsableCoupons() {
        signIn();
        CouponActivity coupons = (CouponActivity) fromPersonalCentre("优惠券");
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        // The list shows two rows, one for each usable coupon.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theWalletsPickerLeavesTheCouponOutOfTheRecharge() {
        String customer = String.valueOf(signIn().customerId);
        fromPersonalCentre("校园生活卡");
        // On entry the wallet already shows a coupon, described as 5.00.
        assertEquals("5.00", text(R.id.tv_coupon_des));
        phone.click(R.id.ll_coupon);
        // Lets the picker's list load before its rows are searched.
        waitFor(1000);
        RecyclerView coupons = phone.view(R.id.recycler_view);
        // Tapping the first row with a visible select mark clears the choice, so confirming leaves
        // no coupon.
        row(coupons, R.id.iv_select).performClick();
        phone.click(R.id.btn_select);
        assertEquals("暂不使用", text(R.id.tv_coupon_des));

        // Pay by WeChat, confirm, accept the two-button dialog, then confirm again so the recharge
        // order reaches the server.
        phone.click(R.id.wechat_pay);
        phone.click(R.id.recharge_confirm);
        phone.click(R.id.two_btn_confirm);
        phone.click(R.id.recharge_confirm);
        List<WalletRoutes.Recharge> recharges = WalletRoutes.account(customer).recharges;
        // The newest recharge on the server carries the full 50, with nothing taken off for a
        // coupon.
        assertEquals(50, recharges.get(recharges.size() - 1).payMoney, 0.001);
    }

    /** A turn of the phone closes the open picker, whose choice would reach no one; opened again, it works. */
    @Test
    public void thePickerOpenAtATurnOfThePhoneIsClosed() {
        signIn();
        fromPersonalCentre("校园生活卡");
        phone.click(R.id.ll_coupon);
        // recreate plays the turn of the phone; settle runs the new activity's lifecycle before
        // the dialog is checked.
        phone.top().recreate();
        phone.settle();
        assertNull(phone.dialog());

        phone.click(R.id.ll_coupon);
        waitFor(1000);
        row(phone.view(R.id.recycler_view), R.id.iv_select).performClick();
        phone.click(R.id.btn_select);
        assertEquals("暂不使用", text(R.id.tv_coupon_des));
    }
}
