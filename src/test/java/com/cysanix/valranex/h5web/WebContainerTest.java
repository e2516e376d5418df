package com.cysanix.valranex.h5web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cysanix.valranex.home.HomeTestBase;
import com.cysanix.valranex.home.activity.AmyWalletActivity;
import com.cysanix.valranex.home.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.Areas;

/** J28: the H5 container, opened from the home screen's web tabs, its page and the page's calls into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest extends HomeTestBase {

    /** The page the container's web view loaded, as the local server serves it. */
    static String loadedPage(H5HomeWebActivity container) throws Exception {
        try (InputStream in = new URL(shadowOf((android.webkit.WebView) container.webView.getView()).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the page reaches as window.android. */
    static JsBridge bridge(H5HomeWebActivity container) {
        return (JsBridge) shadowOf((android.webkit.WebView) container.webView.getView()).getJavascriptInterface(JsBridge.NAME);
    }

    @Test
    public void vipTabOpensTheShopPageWhoseCallsReachTheApp() throws Exception {
        Areas.SET.put("show_tab_wh_vip", true);
        signIn();
        MainFragment main = home(MainFragment.TAB_HOME);
        main.vipTab.performClick();
        phone.settle();
        H5HomeWebActivity container = (H5HomeWebActivity) phone.top();
        assertEquals("会员特权", container.mTitle.getText().toString());
        String url = shadowOf((android.webkit.WebView) container.webView.getView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/h5/index.html?index=%2F&"));
        assertTrue(loadedPage(container).contains("android.openPage('wallet')"));

        bridge(container).openPage("wallet");
        phone.settle();
        assertTrue(phone.top() instanceof AmyWalletActivity);
        phone.top().finish();
        phone.settle();
        bridge(container).close();
        phone.settle();
        assertTrue(phone.top() + "", phone.top() instanceof com.cysanix.valranex.home.activity.HomeActivity);
    }
}
