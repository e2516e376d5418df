package com.pribefen.ads.yd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.core.mixbanner.YFAdMixBannerAd;
import com.pribefen.android.core.nat.YFNativeExpressListener;
import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.YFAdError;
import com.pribefen.ads.uw.config.utils.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The YF entry classes the app calls: the personalised-ads switch and the banner slot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YdEntryTest {

    /** A2: the setting limits personalisation, and requests say so. */
    @Test
    public void limitPersonalTurnsPersonalisationOffInRequests() throws Exception {
        YFAdsManager.getInstance().getYFAdsConfig().setLimitPersonal(true);
        assertEquals(0, DeviceUtil.getDeviceInfo().getInt("personalized"));
        YFAdsManager.getInstance().getYFAdsConfig().setLimitPersonal(false);
        assertEquals(1, DeviceUtil.getDeviceInfo().getInt("personalized"));
    }

    /** A3: a banner slot asks the config service, which names no source: the slot gets no ad. */
    @Test
    public void bannerSlotEndsInNoAd() throws Exception {
        try (YdTestServer ignored = new YdTestServer()) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<YFAdError> errors = new ArrayList<>();
            List<String> other = new ArrayList<>();
            YFAdMixBannerAd ad = new YFAdMixBannerAd(activity, new YFNativeExpressListener() {
                @Override public void onAdSuccess() { other.add("success"); }
                @Override public void onAdFailed(YFAdError error) { errors.add(error); }
                @Override public void onAdRenderFailed() { other.add("renderFailed"); }
                @Override public void onAdRenderFailed(ExpView expView) { other.add("renderFailed"); }
                @Override public void onAdRenderSuccess(List<ExpView> list) { other.add("render"); }
                @Override public void onAdExposure(ExpView expView) { other.add("exposure"); }
                @Override public void onAdClicked(ExpView expView) { other.add("click"); }
                @Override public void onAdClosed(ExpView expView) { other.add("close"); }
            });
            ad.setViewAcceptedSize(320, 0);
            ad.setAdsNumbers(1);
            ad.loadOnly("banner-pos-1");
            YdWait.until(() -> !errors.isEmpty());
            assertEquals(1, errors.size());
            assertEquals(20401, errors.get(0).code);
            assertTrue(errors.get(0).msg.contains("banner-pos-1"));
            assertTrue(other.isEmpty());
        }
    }

    /** A3: a config service that cannot be reached is reported as error 20400. */
    @Test
    public void unreachableConfigIsReportedAsConfigError() throws Exception {
        System.setProperty("valranex.server", "http://127.0.0.1:1");
        try {
            List<YFAdError> errors = new ArrayList<>();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            YFAdMixBannerAd ad = new YFAdMixBannerAd(activity, new YFNativeExpressListener() {
                @Override public void onAdSuccess() { }
                @Override public void onAdFailed(YFAdError error) { errors.add(error); }
                @Override public void onAdRenderFailed() { }
                @Override public void onAdRenderFailed(ExpView expView) { }
                @Override public void onAdRenderSuccess(List<ExpView> list) { }
                @Override public void onAdExposure(ExpView expView) { }
                @Override public void onAdClicked(ExpView expView) { }
                @Override public void onAdClosed(ExpView expView) { }
            });
            ad.loadOnly("banner-pos-2");
            YdWait.until(() -> !errors.isEmpty());
            assertEquals(20400, errors.get(0).code);
        } finally {
            System.clearProperty("valranex.server");
        }
    }
}
