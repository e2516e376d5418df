package com.cysanix.valranex.h5web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cysanix.selfservice.SelfWebActivity;
import com.cysanix.selfservice.jsbradgeweb.BridgeWebView;
import com.cysanix.valranex.JudgeMainActivity;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.SelfServiceCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J33: the older version's self-service pages, opened from its personal tab, pay and close through their bridge. */
@RunWith(RobolectricTestRunner.class)
public class SelfServiceWebTest extends WebTestBase {

    /** Lets the screens and the older version's requests (Volley, on threads of their own) run until the condition holds. */
    void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            phone.settle();
        }
        assertTrue("on " + phone.top(), condition.call());
    }

    @Test
    public void rechargePageFromTheSelfServiceCentreClosesThroughItsBridge() throws Exception {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), JudgeMainActivity.class));
        phone.click(R.id.btn_login);
        phone.type(R.id.et_loginNmae, "13800000001");
        phone.type(R.id.et_loginPwd, "123456");
        phone.click(R.id.btn_login_login);
        until(() -> phone.top() instanceof MainActivity);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.school_help);
        SelfServiceCenterActivity centre = (SelfServiceCenterActivity) phone.top();
        until(() -> "0.00".equals(phone.<TextView>view(R.id.self_money_actualtv).getText().toString()));
        phone.click(R.id.self_money_rechargebtn_rl);
        SelfWebActivity page = (SelfWebActivity) phone.top();
        BridgeWebView web = page.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/service/recharge?"));

        BridgeWebView.NativeSide nativeSide = (BridgeWebView.NativeSide) shadowOf(web).getJavascriptInterface(BridgeWebView.NATIVE_NAME);
        // The page's pay button: the order's pay info and sign come from the server, the pay
        // service answers (here: no Alipay, unpaid) and the page hears it.
        String html;
        try (InputStream in = new URL(url.replace("\n", "")).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher order = Pattern.compile("id=\"order\">(\\w+)<").matcher(html);
        assertTrue(html, order.find());
        nativeSide.send("{\"flag\":\"1001\",\"channel\":\"zfb\",\"id\":\"" + order.group(1) + "\"}", "cb_1");
        until(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:WebViewJavascriptBridge._reply(\"cb_1\""));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\\\"status\\\":\\\"2003\\\""));

        nativeSide.send("{\"flag\":\"1003\",\"status\":2}", "");
        phone.settle();
        assertTrue(phone.top() + "", phone.top() == centre);
    }
}
