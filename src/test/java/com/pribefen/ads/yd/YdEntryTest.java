/*
 * Points the config server at an unreachable address through a system property, loads a mix
 * banner, and waits for the listener's onAdFailed. The property is cleared in finally whether or
 * not the test passes.
 */
package com.pribefen.ads.yd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.pribefen.android.core.mixbanner.YFAdMixBannerAd;
import com.pribefen.android.core.nat.YFNativeExpressListener;
import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.YFAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The banner slot's error path (its way from the app's start is YdAppSlotsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YdEntryTest {

    /** A3: a config service that cannot be reached is reported as error 20400. */
    @Test
    public void unreachableConfigIsReportedAsConfigError() throws Exception {
        // Nothing normally listens on port 1 of the loopback address, so the connection is refused
        // at once.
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
            // The failure arrives off the test thread, so YdWait polls until the listener has
            // recorded one.
            YdWait.until(() -> !errors.isEmpty());
            assertEquals(20400, errors.get(0).code);
        } finally {
            // Clearing the property keeps later tests in the same JVM from inheriting the
            // unreachable address.
            System.clearProperty("valranex.server");
        }
    }
}
