/*
 * Robolectric tests that sign the demo user in through HomeTestBase, open the H5 container from a
 * home tab or the personal centre's menu, and then act as the loaded page would by calling the
 * JsBridge object registered on the container's web view. Each step ends in phone.settle, so
 * started screens and dialogs exist before phone.top or phone.dialog is read. loadedPage fetches
 * the container's last loaded URL again from the local server, which lets a test check that the
 * markup holds the very call it then makes through the bridge.
 */
package com.cysanix.valranex.h5web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.dialog.H5ShowDialog;
import com.cysanix.valranex.h5web.dialog.H5YesNoBackDialog;
import com.cysanix.valranex.home.HomeTestBase;
import com.cysanix.valranex.home.activity.AmyWalletActivity;
import com.cysanix.valranex.home.activity.HomeActivity;
import com.cysanix.valranex.home.activity.order.OrderOayEndActivity;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.home.fragment.NewPersonalCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.Accounts;
import server.WalletRoutes;
import server.WebRoutes;

/** J28: the H5 container, opened from the home screen's web tabs, its page and the page's calls into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest extends HomeTestBase {

    /** The page the container's web view loaded, as the local server serves it. */
    static String loadedPage(H5HomeWebActivity container) throws Exception {
        // The shadow of the platform WebView behind container.webView records the last URL given
        // to it; opening that URL makes a fresh request to the local server.
        try (InputStream in = new URL(shadowOf((android.webkit.WebView) container.webView.getView()).getLastLoadedUrl()).openStream()) {
            // The body is decoded as UTF-8, and try-with-resources closes the stream even when
            // reading throws.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the page reaches as window.android. */
    static JsBridge bridge(H5HomeWebActivity container) {
        // If nothing is registered under JsBridge.NAME the result is null and the first bridge
        // call fails the test; an object of another type fails here with a ClassCastException.
        return (JsBridge) shadowOf((android.webkit.WebView) container.webView.getView()).getJavascriptInterface(JsBridge.NAME);
    }

    @Test
    public void vipTabOpensTheShopPageWhoseCallsReachTheApp() throws Exception {
        // The saved user must exist before HomeActivity starts, so signIn always comes first.
        signIn();
        MainFragment main = home(MainFragment.TAB_HOME);
        main.vipTab.performClick();
        // Without settling, the container would not yet be started and phone.top would still be
        // the home screen.
        phone.settle();
        H5HomeWebActivity container = (H5HomeWebActivity) phone.top();
        assertEquals("会员特权", container.mTitle.getText().toString());
        String url = shadowOf((android.webkit.WebView) container.webView.getView()).getLastLoadedUrl();
        // The index parameter carries "/" URL-encoded as %2F; the trailing & shows that more
        // parameters follow, which the test leaves unchecked.
        assertTrue(url, url.startsWith(server.url() + "/h5/index.html?index=%2F&"));
        // This ties the bridge call below to the page: the served markup must itself call openPage
        // with 'wallet'.
        assertTrue(loadedPage(container).contains("android.openPage('wallet')"));

        // The bridge is called directly, as the page's script would call window.android.openPage.
        bridge(container).openPage("wallet");
        phone.settle();
        assertTrue(phone.top() instanceof AmyWalletActivity);
        // The wallet is finished first, so close acts on the container once it is back on top.
        phone.top().finish();
        phone.settle();
        bridge(container).close();
        phone.settle();
        // The top activity's string is the assertion message, so a failure shows which screen was
        // left on top.
        assertTrue(phone.top() + "", phone.top() instanceof HomeActivity);
        assertEquals(MainFragment.TAB_HOME, main.mBottomBar.getCurrentItemPosition()); // the home page is still the one shown
    }

    @Test
    public void pageOfTheVipEntryPaysAnOrderInItsPanel() {
        long customerId = signIn().customerId;
        // Seeds an order for the signed-in customer on the local server; its id is what the page
        // hands to payOrder, and 0.5 is the amount the panel shows below.
        long orderId = WalletRoutes.addOrder(String.valueOf(customerId), "4", "吹风", 0.5, "B200", "3号楼2层");
        NewPersonalCenterFragment centre = (NewPersonalCenterFragment) home(MainFragment.TAB_PERSONAL).fragments[MainFragment.TAB_PERSONAL];
        GridView menu = centre.gridView;
        int vip = 0;
        // The entry is found by name, not by a fixed index; with no such entry, get throws
        // IndexOutOfBoundsException.
        while (!"会员中心".equals(centre.models.get(vip).getName())) {
            vip++;
        }
        // performItemClick runs the grid's item listener with a freshly made item view and passes
        // the index as both position and id.
        menu.performItemClick(menu.getAdapter().getView(vip, null, menu), vip, vip);
        phone.settle();
        H5HomeWebActivity container = (H5HomeWebActivity) phone.top();

        // Paying from the page keeps the container on top and fills its own pay panel instead.
        bridge(container).payOrder(String.valueOf(orderId));
        phone.settle();
        assertEquals(View.VISIBLE, container.orderPay.getVisibility());
        assertEquals("吹风", container.serviceName.getText().toString());
        // The order's amount 0.5 appears with a leading minus sign.
        assertEquals("-0.5", container.payableMoney.getText().toString());
        phone.click(R.id.nextSubmit);
        OrderOayEndActivity pay = (OrderOayEndActivity) phone.top();
        // getIntExtra's default 0 would show if the pay screen got no payType at all.
        assertEquals("the balance, the order's default method", 6, pay.getIntent().getIntExtra("payType", 0));
        // The data extra is JSON text, and orderId must appear in it as an unquoted number.
        assertTrue(pay.getIntent().getStringExtra("data").contains("\"orderId\":" + orderId));
    }

    @Test
    public void cartPageShowsThePayCodeTheServerGives() {
        signIn();
        home(MainFragment.TAB_HOME).cartTab.performClick();
        phone.settle();
        H5HomeWebActivity container = (H5HomeWebActivity) phone.top();
        assertEquals("购物车", container.mTitle.getText().toString());

        // The pay code opens in a second container class, H5HomeWebActivity2, on top of the first.
        bridge(container).showPayCode();
        phone.settle();
        H5HomeWebActivity2 payCode = (H5HomeWebActivity2) phone.top();
        // The server's current code for the demo phone is what the screen must show right after
        // opening.
        String code = WebRoutes.payCode(Accounts.DEMO_PHONE);
        assertEquals(code, payCode.showBig2.getText().toString());
        Bitmap bars = ((BitmapDrawable) payCode.barCode.getDrawable()).getBitmap();
        // The bar code is drawn into a bitmap 600 pixels wide.
        assertEquals(600, bars.getWidth());
        phone.click(R.id.bar_code_refresh);
        // Refreshing must replace the first code with a different one, and the next line requires
        // it to match the server's latest code.
        assertFalse(code.equals(payCode.showBig2.getText().toString()));
        assertEquals(WebRoutes.payCode(Accounts.DEMO_PHONE), payCode.showBig2.getText().toString());
    }

    @Test
    public void pageMessageShowsInTheAppsDialogAndBackAsksBeforeClosing() {
        signIn();
        home(MainFragment.TAB_HOME).vipTab.performClick();
        phone.settle();
        H5HomeWebActivity container = (H5HomeWebActivity) phone.top();

        bridge(container).showMessage("使用说明", "用后请及时支付订单。");
        phone.settle();
        // The cast fails the test if the shown dialog is of another kind.
        H5ShowDialog message = (H5ShowDialog) phone.dialog();
        assertEquals("使用说明", message.scanGoodsTitle.getText().toString());
        assertEquals("用后请及时支付订单。", message.dialogmsg.getText().toString());
        // btnGoodsGo dismisses the message, and the null check proves no dialog is left.
        phone.click(R.id.btnGoodsGo);
        assertNull(phone.dialog());

        // On the page's first page, back asks first: "stay" keeps the page, "leave" closes it.
        container.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        phone.settle();
        assertTrue(phone.dialog() instanceof H5YesNoBackDialog);
        // On this dialog btnScan dismisses it and the container stays, not finishing.
        phone.click(R.id.btnScan);
        assertNull(phone.dialog());
        assertFalse(container.isFinishing());
        // A second back press raises the same dialog; btnGoodsGo then leaves the page.
        container.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        phone.settle();
        phone.click(R.id.btnGoodsGo);
        // Leaving finishes the container, so the home screen is on top again.
        assertTrue(phone.top() instanceof HomeActivity);
    }
}
