/*
 * Covers start-up of the layer through the real app. A fresh process has a config on the server,
 * and the user agrees on first launch. The test then checks the shared api instance, the app
 * category, the channel param and the first config query. A request for a position the config
 * lacks must fail with its own message and without the first network's name. A saved user's area
 * id and phone become ext1 and ext2. With the individuation switch off, OAID and Android ID use
 * are refused. Each start waits in awaitConfig before checking.
 */
package com.norrinix.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.config.SdkConfig2;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.home.HomeTestBase;
import com.cysanix.valranex.home.activity.LoginActivity;
import com.norrinix.ReaperTestSupport;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.policy.NativePolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.ReaperRoutes;

/**
 * A1: the app's start runs BaseApplication.initReaper: the layer is made and started with the
 * app's ids, fetches its config from the server, and a request for a position the config does not
 * name ends in the caller's no-ad callback. A saved user's campus and account go with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaperStartTest extends HomeTestBase {

    @Test
    public void agreeingOnTheFirstStartStartsTheLayer() throws Exception {
        String config = ReaperTestSupport.config("pos_feed", "native_feed");
        // A new process with this config on the server, so the layer starts from nothing.
        ReaperTestSupport.newProcess(config);
        phone.launch();
        // Agreeing on the first start moves the app to LoginActivity; the message prints whatever
        // page is on top.
        phone.click(R.id.agree);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginActivity);
        ReaperTestSupport.awaitConfig(config);

        ReaperApi api = ReaperInit.getReaperApi();
        // assertSame requires one instance, reachable from ReaperInit, SdkConfig2 and the
        // application.
        assertSame(api, SdkConfig2.reaperApi);
        assertSame(api, BaseApplication.getInstance().getReaperApi());
        assertTrue(api.isInitialized());
        assertEquals("105001", api.getAppCategory());
        assertEquals("vivo", ExtendParamCache.getExtendParam(ExtendParamSetter.KEY_CHANNEL_ID));
        // queries.get(0) is the first config query of this new process and must carry the test app
        // id.
        assertEquals(ReaperTestSupport.APP_ID, ReaperRoutes.queries.get(0).get("app_id"));

        ReaperTestSupport.Calls calls = new ReaperTestSupport.Calls();
        api.getAdRequester("no_such_position")
                .setAdRequestPolicy(new NativePolicy.Builder().setListener(calls.as(NativeAdListener.class)).build())
                .requestAd();
        ReaperTestSupport.idle();
        assertEquals(1, calls.heard.size());
        assertTrue(calls.last(), calls.last().startsWith("onFailed:"));
        // The layer's no-source message is matched literally, with the position name in it.
        assertTrue(calls.last(), calls.last().contains("no ad source is configured for position no_such_position"));
        // The first network's name is absent, so the message does not come from that network.
        assertFalse(calls.last().contains("chuanshanjia"));
    }

    @Test
    public void aSavedUsersStartGivesTheLayerTheUsersCampusAndAccount() throws Exception {
        ReaperTestSupport.start(this, ReaperTestSupport.config());
        Accounts.Account user = Accounts.byPhone(Accounts.DEMO_PHONE);
        // ext1 holds the saved user's area id and ext2 the phone.
        assertEquals(user.areaId, ExtendParamCache.getExtendParam(ExtendParamSetter.KEY_EXT1));
        assertEquals(user.phone, ExtendParamCache.getExtendParam(ExtendParamSetter.KEY_EXT2));
    }

    @Test
    public void aStartWithPersonalisationOffForbidsTheAndroidId() throws Exception {
        String config = ReaperTestSupport.config();
        ReaperTestSupport.newProcess(config);
        // The switch is written before signIn so that start-up reads it as off.
        SPUtils.getInstance().put("individuation_switch", false);
        signIn();
        ReaperTestSupport.awaitConfig(config);
        assertFalse(ReaperCustomController.isCanUseOaid());
        assertFalse(ReaperCustomController.isCanUseAndroidId());
    }
}
