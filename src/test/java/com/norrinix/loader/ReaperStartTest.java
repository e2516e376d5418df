package com.norrinix.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.norrinix.ReaperTestSupport;
import com.norrinix.SharedPrefUtils;
import com.norrinix.common.Device;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.policy.NativePolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A1: the app starts the ad layer as BaseApplication.initReaper does, for a user who turned personal ads off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaperStartTest {

    @Test
    public void startWithPrivacyOffThenRequestAnUnknownPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaperApi api = ReaperTestSupport.start(app, ReaperTestSupport.config());
        ExtendParamSetter.setExt1("campus-7");
        ExtendParamSetter.setExt3("vip");
        ExtendParamSetter.setChannelId("vivo");
        ReaperCustomController.setCanUseOaid(false);
        ReaperCustomController.setReaperLocation(new ReaperLocation(0.0, 0.0));
        ReaperCustomController.setDevOaid("oaid-1");
        api.setAppCategory("105001");
        shadowOf(app.getMainLooper()).idle();

        assertSame(api, ReaperInit.getReaperApi());
        assertTrue(api.isInitialized());
        assertEquals("campus-7", ExtendParamCache.getExtendParam(ExtendParamSetter.KEY_EXT1));
        assertEquals("vivo", SharedPrefUtils.getString(app, ExtendParamSetter.KEY_CHANNEL_ID, null));
        assertEquals("", Device.getOaid());

        ReaperTestSupport.Calls calls = new ReaperTestSupport.Calls();
        api.getAdRequester("no_such_position")
                .setAdRequestPolicy(new NativePolicy.Builder().setListener(calls.as(NativeAdListener.class)).build())
                .requestAd();
        ReaperTestSupport.idle();
        assertEquals(1, calls.heard.size());
        assertTrue(calls.last(), calls.last().startsWith("onFailed:"));
        assertTrue(calls.last(), calls.last().contains("no ad source is configured for position no_such_position"));
        assertFalse(calls.last().contains("chuanshanjia"));
    }
}
