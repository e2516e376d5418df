/*
 * Covers the orders screen opened from the personal centre. Its first fragment pages the server's
 * orders ten at a time, grouped by month, and its second fragment lists recharges. Tapping a row's
 * check button opens a paid order's detail or, for an unpaid order, the pay flow. In the pay flow,
 * two nextSubmit taps lead to the finished screen and take the sum from the balance. The orders
 * helper counts orders across the month groups, so paging is measured in orders, not rows.
 */
package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.activity.order.OrderDetailsActivity;
import com.cysanix.valranex.home.activity.order.OrderFinishShowActivity;
import com.cysanix.valranex.home.activity.order.OrderListAllActivity;
import com.cysanix.valranex.home.activity.order.OrderListAllPayFragment;
import com.cysanix.valranex.home.activity.order.OrderListAllPayFragment2;
import com.cysanix.valranex.home.activity.order.OrderOayEndActivity;
import com.cysanix.valranex.home.activity.order.OrderPayActivity;
import com.cysanix.valranex.home.model.OrderListNoPayModelALL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/**
 * J21 and J20: my orders from the personal centre, paged through the server's orders, and the
 * recharges on the second tab; a paid order's detail; an unpaid one paid from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends WalletTestBase {

    @Test
    public void theListPagesThroughTheOrdersAndAPaidOneShowsItsDetail() {
        signIn();
        OrderListAllActivity list = (OrderListAllActivity) fromPersonalCentre("我的订单");
        OrderListAllPayFragment all = (OrderListAllPayFragment) list.fragments.get(0);
        // The first page holds ten orders.
        assertEquals(10, orders(all));
        // autoLoadMore asks for the next page; waitFor lets the loading animation and the reply
        // run before the count is taken.
        all.mHomeRefresh.autoLoadMore();
        waitFor(1000);
        assertEquals(20, orders(all));
        OrderListAllPayFragment2 recharges = (OrderListAllPayFragment2) list.fragments.get(1);
        // The recharges tab's first group starts with the record named 购买30米.
        assertEquals("购买30米", recharges.rechargeList.get(0).getData().get(0).getServiceName());

        RecyclerView rows = list.findViewById(R.id.newhomerecyclerView);

        // row returns the first child with a visible wancheng view, which marks a finished order;
        // its check button opens the detail.
        row(rows, R.id.wancheng).findViewById(R.id.check).performClick();
        phone.settle();
        OrderDetailsActivity detail = (OrderDetailsActivity) phone.top();
        // The detail lays out five child views, one of them carrying the order number label.
        assertEquals(5, detail.addView1.getChildCount());
        assertNotNull(findText(detail.addView1, "订单编号"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheBalance() {
        String customer = String.valueOf(signIn().customerId);
        OrderListAllActivity list = (OrderListAllActivity) fromPersonalCentre("我的订单");
        RecyclerView rows = list.findViewById(R.id.newhomerecyclerView);
        // A visible weizhifulinear view marks an unpaid order's row.
        row(rows, R.id.weizhifulinear).findViewById(R.id.check).performClick();
        phone.settle();
        assertEquals(OrderPayActivity.class, phone.top().getClass());
        // The banner tells only of gifts the server gives (no first-order cut stands behind it).
        assertEquals("充值50元送洗衣券2张", ((OrderPayActivity) phone.top()).dantiaolunbo.getText().toString());

        // The first tap pays from the balance and moves to OrderOayEndActivity; the second tap
        // goes on to the finished screen.
        phone.click(R.id.nextSubmit);
        assertEquals(OrderOayEndActivity.class, phone.top().getClass());
        phone.click(R.id.nextSubmit);
        assertEquals(OrderFinishShowActivity.class, phone.top().getClass());
        // The balance the server keeps has dropped to 19 after the payment.
        assertEquals(19.0, WalletRoutes.account(customer).aimi, 0.001);
    }

    @Test
    public void aPaymentAfterPagingReloadsTheListFromItsFirstPage() {
        signIn();
        OrderListAllActivity list = (OrderListAllActivity) fromPersonalCentre("我的订单");
        OrderListAllPayFragment all = (OrderListAllPayFragment) list.fragments.get(0);
        all.mHomeRefresh.autoLoadMore();
        waitFor(1000);
        assertEquals(20, orders(all));
        RecyclerView rows = list.findViewById(R.id.newhomerecyclerView);
        // row looks only at laid-out children, so the list goes back to its top before an unpaid
        // row is searched for.
        rows.scrollToPosition(0);
        phone.settle();
        row(rows, R.id.weizhifulinear).findViewById(R.id.check).performClick();
        phone.settle();
        phone.click(R.id.nextSubmit);
        phone.click(R.id.nextSubmit);
        assertEquals(OrderFinishShowActivity.class, phone.top().getClass());
        // The paid order's list starts again at its first page.
        assertEquals(10, orders(all));
    }

    /**
     * Sums the data sizes of every month group in orderList; with no groups the result is 0.
     */
    private static int orders(OrderListAllPayFragment list) {
        int n = 0;
        for (OrderListNoPayModelALL.DataBeanX month : list.orderList) {
            n += month.getData().size();
        }
        return n;
    }
}
