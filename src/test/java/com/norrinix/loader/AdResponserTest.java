/*
 * Feeds a successful response straight into the api's responser, with no network involved. It
 * checks that the ad reaches the listener of the policy it carries. Results are read only after
 * idle, so a hop to the UI thread has completed. The one callback must carry the ad's uuid. Shown
 * in a fresh activity with a binder naming a layout and two text views, it must inflate that
 * layout with the ad's title and description and add it to the container.
 */
package com.norrinix.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysanix.valranex.home.HomeTestBase;
import com.norrinix.AdInfo2;
import com.norrinix.AdResponse;
import com.norrinix.ReaperTestSupport;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.NativePolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** S5: a loaded native ad goes to its policy's listener on the UI thread and renders through the layer's view. */
@RunWith(RobolectricTestRunner.class)
public class AdResponserTest extends HomeTestBase {

    @Test
    public void loadedNativeAdReachesItsListenerAndRenders() throws Exception {
        ReaperApi api = ReaperTestSupport.start(this, ReaperTestSupport.config());
        final List<NativeAdCallBack> loaded = new ArrayList<>();
        final List<String> failed = new ArrayList<>();
        // Only the load and failure callbacks record anything; show, click and dismiss stay empty
        // because nothing here shows through them or clicks.
        AdRequestPolicy policy = new NativePolicy.Builder().setListener(new NativeAdListener() {
            @Override
            public void onAdLoadedNative(List<NativeAdCallBack> adList) {
                loaded.addAll(adList);
            }

            @Override
            public void onNativeAdShow(NativeAdCallBack adCallBack) {
            }

            @Override
            public void onNativeAdClick(NativeAdCallBack adCallBack) {
            }

            @Override
            public void onNativeAdDismiss(NativeAdCallBack adCallBack) {
            }

            @Override
            public void onFailed(String requestId, String errMsg) {
                failed.add(errMsg);
            }
        }).build();
        AdInfo2 ad = new AdInfo2();
        ad.setTitle("Campus fair");
        ad.setDescription("Stalls open at nine");
        // The same policy object goes into the ad's params under KEY_POLICY and into the response
        // built below.
        ad.getParams().put(AdInfo2.KEY_POLICY, policy);

        // The success response wraps a request id, the policy and a one-element ad list.
        api.getAdResponser().onResponse(AdResponse.success("req-1", policy, Collections.singletonList(ad)));
        ReaperTestSupport.idle();

        // Failures are checked first so an error message from the layer shows in the assertion
        // text.
        assertTrue(failed.toString(), failed.isEmpty());
        assertEquals(1, loaded.size());
        NativeAdCallBack callBack = loaded.get(0);
        // A matching uuid ties the one callback to this ad rather than some other.
        assertEquals(ad.getUuid(), callBack.getUUID());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The binder maps R.id.title and R.id.desc inside the 600x300 banner layout to the ad's
        // title and description.
        View view = callBack.showNativeAd(activity, container, new NativeViewBinder()
                .setLayoutId(R.layout.reaper_layout_banner_position_600x300)
                .setTitleTextView(R.id.title)
                .setDescTextView(R.id.desc));
        assertNotNull(view);
        assertEquals("Campus fair", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Stalls open at nine", ((TextView) view.findViewById(R.id.desc)).getText().toString());
        // Exactly one child: the rendered view is attached to the container once.
        assertEquals(1, container.getChildCount());
    }
}
