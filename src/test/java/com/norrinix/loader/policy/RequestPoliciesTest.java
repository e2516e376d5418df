/*
 * Requests six kinds of ad, each for its own position, from one api whose config maps those
 * positions. It idles once and checks that every listener heard exactly one call, onFailed.
 * pos_draw and pos_template share one config type but use different policies. Each position keeps
 * its own recorder in a LinkedHashMap, so the checks run in insertion order and each message names
 * its position.
 */
package com.norrinix.loader.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cysanix.valranex.home.HomeTestBase;
import com.norrinix.ReaperTestSupport;
import com.norrinix.loader.ReaperApi;
import com.norrinix.loader.listener.BannerAdListener;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;
import com.norrinix.loader.listener.NativeDrawFeedAdListener;
import com.norrinix.loader.listener.NativeExpressAdListener;
import com.norrinix.loader.listener.StreamAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** S4: each of the other request policies reaches its own listener's onFailed when no network has an ad. */
@RunWith(RobolectricTestRunner.class)
public class RequestPoliciesTest extends HomeTestBase {

    @Test
    public void everyPolicyEndsInItsListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The config takes position and type in pairs.
        ReaperApi api = ReaperTestSupport.start(this, ReaperTestSupport.config("pos_banner", "banner_adv",
                "pos_express", "native_express", "pos_draw", "draw_feed_express",
                "pos_draw_native", "native_draw_feed", "pos_template", "draw_feed_express",
                "pos_stream", "native_stream"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, ReaperTestSupport.Calls> heard = new LinkedHashMap<>();
        // The position names here must match the keys used in the requests below, or get() returns
        // null.
        for (String pos : new String[]{"pos_banner", "pos_express", "pos_draw", "pos_draw_native", "pos_template", "pos_stream"}) {
            heard.put(pos, new ReaperTestSupport.Calls());
        }
        request(api, activity, "pos_banner", new BannerPolicy.Builder()
                .setListener(heard.get("pos_banner").as(BannerAdListener.class)).setViewWidth(360).setViewHeight(60).build());
        request(api, activity, "pos_express", new NativeExpressPolicy.Builder()
                .setListener(heard.get("pos_express").as(NativeExpressAdListener.class)).setViewWidth(360).build());
        request(api, activity, "pos_draw", new DrawFeedExpressPolicy.Builder()
                .setListener(heard.get("pos_draw").as(DrawFeedExpressAdListener.class)).build());
        // The native draw policy is also given the activity on its builder.
        request(api, activity, "pos_draw_native", new NativeDrawFeedPolicy.Builder().setActivity(activity)
                .setListener(heard.get("pos_draw_native").as(NativeDrawFeedAdListener.class)).build());
        // The template policy takes the application and reports through a draw express listener.
        request(api, activity, "pos_template", new TemplateDrawVideoPolicy.Builder(app)
                .setListener(heard.get("pos_template").as(DrawFeedExpressAdListener.class)).build());
        request(api, activity, "pos_stream", new StreamPolicy.Builder(app)
                .setListener(heard.get("pos_stream").as(StreamAdListener.class)).build());
        // One idle after all six requests lets every posted result run before any count is read.
        ReaperTestSupport.idle();

        for (Map.Entry<String, ReaperTestSupport.Calls> entry : heard.entrySet()) {
            ReaperTestSupport.Calls calls = entry.getValue();
            // A count of 2 would show one result reaching the same listener twice.
            assertEquals(entry.getKey() + " " + calls.heard, 1, calls.heard.size());
            assertTrue(entry.getKey() + " " + calls.last(), calls.last().startsWith("onFailed:"));
        }
    }

    /**
     * Each policy is requested the same way, with the activity and 1.
     */
    private static void request(ReaperApi api, Activity activity, String pos, AdRequestPolicy policy) {
        api.getAdRequester(pos).setAdRequestPolicy(policy).requestAd(activity, 1);
    }
}
