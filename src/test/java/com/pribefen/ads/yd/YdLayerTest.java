/*
 * Tests the YdSDK core against the local server from LocalServerRule. YdRoutes.placeSources sets
 * the sources the config reply names for a placement. The FL adapters are looked up through the
 * AdViewType loaders, and the inner reward video runs with a stubbed handler. The envelope
 * template is checked through its views.
 */
package com.pribefen.ads.yd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.tools.LocalServerRule;
import com.cysanix.valranex.R;
import com.pribefen.android.YFAdsManager;
import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.base.adapter.MixNativeHandler;
import com.pribefen.ads.uw.base.base.BaseBuilder;
import com.pribefen.ads.uw.base.inner.InnerNativeRewardVideoAdapter;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;
import com.pribefen.ads.uw.common.saas.bean.Orientation;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.fl.FlBannerAdapter;
import com.pribefen.ads.uw.fl.FlInterstitialAdapter;
import com.pribefen.ads.uw.fl.FlSpreadAdapter;
import com.pribefen.ads.uw.progurad.AdViewType;
import com.pribefen.ads.uw.progurad.BannerAdViewAdapter;
import com.pribefen.ads.uw.progurad.EnvelopeAdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.YdRoutes;

/** The YdSDK core: config, adapter loading, the FL adapters, the templates, the inner reward video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YdLayerTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    /**
     * BaseBuilder is generic in its own subtype, so this concrete subclass is needed for setKey
     * and setAdViewListener to chain and return Builder.
     */
    static class Builder extends BaseBuilder<Builder> {
        Builder(Context context) {
            super(context);
        }
    }

    /** S11: config names an FL source, the adapter is loaded, the plugin is absent: 20402 reaches the host. */
    @Test
    public void configuredSourceIsLoadedAndItsFailureReachesTheHost() throws Exception {
        // Advertiser 22 is the id that flAdaptersAreFoundForAdvertiser22 shows maps to the FL
        // adapters, so this placement leads to FlBannerAdapter.
        YdRoutes.placeSources.put("banner-fl", new JSONArray().put(new JSONObject()
                .put("adv_id", 22).put("tagid", "fl-tag").put("app_id", "fl-app")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager is initialised before the request is made.
        YFAdsManager.getInstance().init(activity);
        List<YdError> errors = new ArrayList<>();
        BannerAdViewAdapter view = new BannerAdViewAdapter();
        view.request(new Builder(activity).setKey("banner-fl").setAdViewListener(errors::add));
        YdWait.until(() -> !errors.isEmpty());
        // Exactly one error must reach the host listener, not one per retry or layer.
        assertEquals(1, errors.size());
        assertEquals(20402, errors.get(0).getCode());
    }

    /** S13: the FL adapters are registered for advertiser 22 through their SPI entries. */
    @Test
    public void flAdaptersAreFoundForAdvertiser22() {
        // A null second argument is enough for the loaders to pick an adapter by advertiser id.
        assertTrue(AdViewType.Banner.getLoader().createAdapter(22, null) instanceof FlBannerAdapter);
        assertTrue(AdViewType.Interstitial.getLoader().createAdapter(22, null) instanceof FlInterstitialAdapter);
        assertTrue(AdViewType.Spread.getLoader().createAdapter(22, null) instanceof FlSpreadAdapter);
    }

    /** S16: showing the inner reward video before an ad loaded fails with 20404; a failed load is passed on. */
    @Test
    public void innerRewardVideoReportsShowAndLoadErrors() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<YdError> errors = new ArrayList<>();
        // Overriding loadNativeHandler makes the load fail synchronously with 40001, with no
        // network involved.
        InnerNativeRewardVideoAdapter adapter = new InnerNativeRewardVideoAdapter() {
            @Override
            public MixNativeHandler loadNativeHandler() {
                return new MixNativeHandler() {
                    @Override
                    public void load(Activity a) {
                        loadListener.onAdFailed(new YdError(40001, "no fill"));
                    }
                };
            }
        };
        adapter.setContext(activity);
        // The cast fixes the listener type that the method reference errors::add implements.
        adapter.setEventListener((AdViewListener) errors::add);
        // Showing before any load is the first error, 20404, so it lands at index 0.
        adapter.showRewardVideo();
        // handle runs the stubbed load, whose 40001 failure is passed on to the same listener as
        // the second error.
        adapter.handle(activity);
        assertEquals(2, errors.size());
        assertEquals(20404, errors.get(0).getCode());
        assertEquals(40001, errors.get(1).getCode());
    }

    /** S12: the envelope template binds its texts and shows the close variant it was built for. */
    @Test
    public void envelopeTemplateBindsTextAndTopCloseVariant() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnvelopeAdView view = new EnvelopeAdView(activity, Orientation.VERTICAL, false, true, 0, 1, true);
        view.setTitle("Title").setDescription("Desc").setButtonText("Go");
        View root = view.getRootView();
        assertEquals("Title", ((TextView) root.findViewById(R.id.tv_yd_saas_custom_title)).getText().toString());
        assertEquals("Go", ((TextView) root.findViewById(R.id.tv_yd_saas_custom_btn)).getText().toString());
        // Built for the top close variant, the template hands out the top skip view, and the plain
        // tv_skip stays hidden.
        assertSame(root.findViewById(R.id.tv_skip_top), view.getSkipView());
        assertEquals(View.GONE, root.findViewById(R.id.tv_skip).getVisibility());
    }
}
