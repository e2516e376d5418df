package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.activity.order.OrderDetailsActivity;
import com.cysanix.valranex.home.activity.order.OrderFinishShowActivity;
import com.cysanix.valranex.home.activity.order.OrderListAllActivity;
import com.cysanix.valranex.home.activity.order.OrderOayEndActivity;
import com.cysanix.valranex.home.activity.order.OrderPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** J21 and J20: my orders from the personal centre, a paid order's detail, an unpaid one paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends WalletTestBase {

    @Test
    public void aPaidOrderShowsItsDetail() {
        signIn();
        OrderListAllActivity list = (OrderListAllActivity) fromPersonalCentre("我的订单");
        RecyclerView rows = list.findViewById(R.id.newhomerecyclerView);
        assertTrue(rows.getAdapter().getItemCount() > 1);

        row(rows, R.id.wancheng, null).findViewById(R.id.check).performClick();
        phone.settle();
        assertEquals(OrderDetailsActivity.class, phone.top().getClass());
        assertTrue(text(R.id.payableMoney).contains("."));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheBalance() {
        String customer = String.valueOf(signIn().customerId);
        OrderListAllActivity list = (OrderListAllActivity) fromPersonalCentre("我的订单");
        RecyclerView rows = list.findViewById(R.id.newhomerecyclerView);
        row(rows, R.id.weizhifulinear, null).findViewById(R.id.check).performClick();
        phone.settle();
        assertEquals(OrderPayActivity.class, phone.top().getClass());

        phone.click(R.id.nextSubmit);
        assertEquals(OrderOayEndActivity.class, phone.top().getClass());
        phone.click(R.id.nextSubmit);
        assertEquals(OrderFinishShowActivity.class, phone.top().getClass());
        assertEquals(19.0, WalletRoutes.account(customer).aimi, 0.001);
    }
}
