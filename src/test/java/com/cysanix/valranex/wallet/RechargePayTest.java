package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.activity.AmyWalletActivity;
import com.cysanix.valranex.home.activity.PayAdTrueActivity;
import com.cysanix.valranex.home.activity.order.OrderListAllActivity;
import com.cysanix.valranex.home.activity.order.OrderListAllPayFragment2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.WalletRoutes;

/**
 * J17, J18, J19: a package bought from the wallet through an outside pay service. No such service
 * is installed here, so the recharge order stays unpaid; the service's answers come back the way
 * the app receives them (the bank's return link, WeChat's callback). Only a test credits a package,
 * which gives its gift coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargePayTest extends WalletTestBase {

    private String customer;

    private List<WalletRoutes.Recharge> toPay(int payButton) {
        customer = String.valueOf(signIn().customerId);
        fromPersonalCentre("校园生活卡");
        phone.click(payButton);
        phone.click(R.id.recharge_confirm);
        return WalletRoutes.account(customer).recharges;
    }

    @Test
    public void weChatPayAnswersNotInstalled() {
        List<WalletRoutes.Recharge> recharges = toPay(R.id.wechat_pay);
        phone.click(R.id.two_btn_confirm);
        PayAdTrueActivity pay = (PayAdTrueActivity) phone.top();
        assertEquals("微信支付", text(R.id.payname));
        phone.click(R.id.recharge_confirm);

        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        WalletRoutes.Recharge order = recharges.get(recharges.size() - 1);
        assertEquals(pay.orderNum, order.orderNum);
        assertFalse(order.paid);

        // 我的订单's 购买 tab shows it 未支付, without the mark of a finished order
        OrderListAllActivity list = (OrderListAllActivity) fromPersonalCentre("我的订单");
        list.tabLayout_4.setCurrentTab(1);
        phone.settle();
        RecyclerView rows = ((OrderListAllPayFragment2) list.fragments.get(1)).newhomerecyclerView;
        assertEquals(View.GONE, row(rows, R.id.weizhifulinear).findViewById(R.id.wancheng).getVisibility());
    }

    @Test
    public void theBanksReturnLinkChecksTheRechargeAndClosesThePayScreen() throws Exception {
        List<WalletRoutes.Recharge> recharges = toPay(R.id.CMB_pay);
        phone.click(R.id.recharge_confirm);
        WalletRoutes.Recharge order = recharges.get(recharges.size() - 1);
        // The bank took the payment of the 50米 package (only a test can say so): the server credits it; the bank sends the user back.
        WalletRoutes.creditRecharge(WalletRoutes.account(customer), order);
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("payscheme://pay.example:8080/pay?OrderOayEndActivity"));
        back.setComponent(back.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        phone.open(back);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // the pay screen closes from a thread of its own, which posts back to the main thread
        for (int i = 0; i < 100 && phone.top() instanceof PayAdTrueActivity; i++) {
            Thread.sleep(20);
            waitFor(0);
        }
        assertEquals(AmyWalletActivity.class, phone.top().getClass());

        // the package's gift, 2 洗衣券, is on the coupons screen
        RecyclerView coupons = fromPersonalCentre("优惠券").findViewById(R.id.recycler_view);
        int gifts = 0;
        for (int i = 0; i < coupons.getChildCount(); i++) {
            gifts += findText(coupons.getChildAt(i), "洗衣券") != null ? 1 : 0;
        }
        assertEquals(2, gifts);
    }

    @Test
    public void weChatsMiniProgramAnswerReachesThePayScreen() {
        toPay(R.id.wechat_pay2);
        phone.click(R.id.recharge_confirm);
        // WeChat answers the mini program's pay, as it calls the app's entry: not paid.
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "{\"code\":0,\"msg\":\"支付未完成\"}";
        fromWeChat(resp);

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        AmyWalletActivity wallet = (AmyWalletActivity) phone.top();
        assertEquals(resp.extMsg, wallet.getIntent().getStringExtra("PAYTYPE"));
    }
}
