package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;
import com.cysanix.valranex.home.activity.AmyWalletActivity;
import com.cysanix.valranex.home.activity.order.OrderPayActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.UserPrefs;
import server.Accounts;
import server.WalletRoutes;

/**
 * J16: the wallet from the personal centre shows the balances; a recharge card credits the main
 * balance once; a refund first asks for the unpaid order, then returns the balance through WeChat;
 * another operator moves the user to its area.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WalletTestBase {

    @Test
    public void aScannedRechargeCardCreditsTheBalance() {
        long customerId = signIn().customerId;
        fromPersonalCentre("校园生活卡");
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

        // The same card a second time: the dialog says it is used and takes no tap.
        phone.click(R.id.recharge_confirm);
        ((CustomCaptureActivity) phone.top()).onResultCallback("VXC0001");
        phone.settle();
        assertEquals("该卡已被使用", text(R.id.submit));
        assertFalse(phone.view(R.id.submit).isEnabled());
        assertEquals(70.0, WalletRoutes.account(String.valueOf(customerId)).aimi, 0.001);
        // A card brings no gift: the wallet, back from the scanner, tells of no coupons.
        assertEquals(View.GONE, phone.view(R.id.amy_store_get_coupon_layout).getVisibility());
    }

    @Test
    public void aRefundWaitsForTheUnpaidOrderThenReturnsTheBalanceToWeChat() {
        long customerId = signIn().customerId;
        fromPersonalCentre("校园生活卡");
        phone.click(R.id.apply_refund);
        assertTrue(text(R.id.refund_title).contains("未支付"));
        phone.click(R.id.refund_confirm);
        assertEquals(OrderPayActivity.class, phone.top().getClass());
        phone.click(R.id.nextSubmit);
        phone.click(R.id.nextSubmit);
        phone.click(R.id.btn_finish);
        assertEquals(AmyWalletActivity.class, phone.top().getClass());
        assertEquals("19.00", text(R.id.amy_money));

        phone.click(R.id.apply_refund);
        phone.click(R.id.refund_confirm);
        // The app asked WeChat to sign in; WeChat answers its entry with the code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.state = "wechat_sdk_login";
        fromWeChat(resp);
        phone.type(R.id.input_text, "张三");
        phone.click(R.id.input_confirm);

        assertEquals(0.0, WalletRoutes.account(String.valueOf(customerId)).aimi, 0.001);
        assertEquals("0.00", text(R.id.amy_money));
    }

    @Test
    public void anotherOperatorMovesTheUserToItsArea() {
        Accounts.Account me = signIn();
        fromPersonalCentre("校园生活卡");
        Spinner operators = phone.view(R.id.switch_operator);
        operators.setSelection(1);
        phone.settle();

        assertEquals("102", me.areaId);
        assertEquals("102", UserPrefs.loadUserInfo().getCampusId());
        phone.click(R.id.operator_detail);
        assertEquals("南方学院后勤服务公司", text(R.id.tv_operator_name));
    }
}
