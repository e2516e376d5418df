/*
 * Requests a 300 × 450 interstitial over a resumed activity and expects exactly one listener call,
 * onFailed, whose message lists the two networks in the order they were tried.
 */
package com.norrinix.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cysanix.valranex.home.HomeTestBase;
import com.norrinix.ReaperTestSupport;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.policy.InteractionExpressPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A5: an interstitial asked for over a resumed page falls back from Pangle to GDT and ends in onFailed. */
@RunWith(RobolectricTestRunner.class)
public class InteractionAdTest extends HomeTestBase {

    @Test
    public void interstitialOnResumedPageFallsBackToTheNextNetwork() throws Exception {
        ReaperApi api = ReaperTestSupport.start(this, ReaperTestSupport.config("pos_insert", "interaction_expres"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReaperTestSupport.Calls calls = new ReaperTestSupport.Calls();

        // The requester for pos_insert gets the express policy, then requestAd is called with the
        // resumed activity and 1.
        api.getAdRequester("pos_insert")
                .setAdRequestPolicy(new InteractionExpressPolicy.Builder()
                        .setListener(calls.as(InteractionExpressAdListener.class))
                        .setViewWidth(300).setViewHeight(450).build())
                .requestAd(activity, 1);
        ReaperTestSupport.idle();

        // One call only: a network's own failure must not reach the listener separately.
        assertEquals(calls.heard.toString(), 1, calls.heard.size());
        String failed = calls.last();
        assertTrue(failed, failed.startsWith("onFailed:"));
        // Compares the positions of the two network names in the message to check the order of
        // attempts.
        assertTrue(failed, failed.indexOf("chuanshanjia") < failed.indexOf("guangdiantong"));
    }
}
