/*
 * Builds a combined banner-position policy from a 600x300 space narrowed to width 360. It checks
 * the height derived for the banner part, then requests an ad for the position. With no ad, the
 * single listener must be called once with onFailed.
 */
package com.norrinix.loader.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cysanix.valranex.home.HomeTestBase;
import com.norrinix.ReaperTestSupport;
import com.norrinix.loader.ReaperApi;
import com.norrinix.loader.adspace.ReaperBannerPositionAdSpace;
import com.norrinix.loader.listener.BannerPositionAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S2: a fixed banner position bundles native, banner, template and draw requests and reports to one listener. */
@RunWith(RobolectricTestRunner.class)
public class BannerPositionPolicyTest extends HomeTestBase {

    @Test
    public void bannerPositionWithoutAdReachesItsListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaperApi api = ReaperTestSupport.start(this, ReaperTestSupport.config("pos_banner_600x300", "original_adv"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The space sets the 600x300 shape, and setWidth overrides its width with 360.
        ReaperBannerPositionAdSpace space = new ReaperBannerPositionAdSpace("pos_banner_600x300",
                ReaperBannerPositionAdSpace.AdSize.AD_SIZE_W600xH300).setWidth(360);
        ReaperTestSupport.Calls calls = new ReaperTestSupport.Calls();
        // Width and size both come from the space, so the builder sees the same numbers the space
        // holds.
        SupperPolicy policy = (SupperPolicy) new BannerPositionPolicy.Builder(app, space.getAdSize().getAdSize())
                .setWidth(space.getWidth())
                .setListener(calls.as(BannerPositionAdListener.class))
                .build();

        // The part under key 4 is a BannerPolicy whose height 180 equals 360 × 300 / 600, the
        // width scaled to the 600x300 shape.
        assertEquals(180, ((BannerPolicy) policy.getRequestPolicy(4)).mViewHeight);
        api.getAdRequester(space.getPosId()).setAdRequestPolicy(policy).requestAd(activity, 1);
        ReaperTestSupport.idle();

        // Exactly one call means the bundled requests report once through the shared listener, not
        // once each.
        assertEquals(calls.heard.toString(), 1, calls.heard.size());
        assertTrue(calls.last(), calls.last().startsWith("onFailed:"));
    }
}
