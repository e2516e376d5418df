/*
 * Covers two paths of the combined reward-video policy. The first requests through the api with
 * server verification options and expects exactly one onFailed. The second makes no request. It
 * hands a fake native ad straight to the listener of part 3 and keeps the reward callback the
 * policy produces. It then shows that callback; the fake's rendering fails, so the last listener
 * call must be onAdShowError.
 */
package com.norrinix.loader.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.cysanix.valranex.home.HomeTestBase;
import com.norrinix.ReaperTestSupport;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.ReaperApi;
import com.norrinix.loader.adspace.ServerVerificationOptions;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.RewardeVideoCallBack;
import com.norrinix.loader.listener.RewardedVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;

/** S3: a reward video with server verification, as native template or plain video, ends in the listener's onFailed. */
@RunWith(RobolectricTestRunner.class)
public class ReaperCombineVideoAdPolicyTest extends HomeTestBase {

    @Test
    public void rewardVideoWithoutAdReachesTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaperApi api = ReaperTestSupport.start(this, ReaperTestSupport.config("pos_reward", "video_adv"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReaperTestSupport.Calls calls = new ReaperTestSupport.Calls();
        // The verification options carry a user id and the custom data string as given;
        // orientation is set to 1.
        AdRequestPolicy policy = new ReaperCombineVideoAdPolicy.Builder(app)
                .setListener(calls.as(RewardedVideoAdListener.class))
                .setServerVerificationOptions(new ServerVerificationOptions().setUserId("u1").setCustomData("%%POS_ID%%"))
                .setOrientation(1)
                .build();

        // The combined policy reports type 6, and its part under key 5 is a RewardeVideoPolicy.
        assertEquals(6, policy.getType());
        assertTrue(((SupperPolicy) policy).getRequestPolicy(5) instanceof RewardeVideoPolicy);
        api.getAdRequester("pos_reward").setAdRequestPolicy(policy).requestAd(activity, 1);
        ReaperTestSupport.idle();

        assertEquals(calls.heard.toString(), 1, calls.heard.size());
        assertTrue(calls.last(), calls.last().startsWith("onFailed:"));
    }

    @Test
    public void showOfANativeAdWhoseViewFailedToRenderReportsAShowError() {
        Application app = RuntimeEnvironment.getApplication();
        ReaperTestSupport.Calls calls = new ReaperTestSupport.Calls();
        RewardeVideoCallBack[] loaded = new RewardeVideoCallBack[1];
        // The listener is a dynamic proxy: it keeps the callback passed to onRewardVideoAdLoad and
        // forwards every call to the recorder.
        SupperPolicy policy = (SupperPolicy) new ReaperCombineVideoAdPolicy.Builder(app)
                .setListener((RewardedVideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{RewardedVideoAdListener.class}, (proxy, method, args) -> {
                            // args[0] is the loaded callback; if the load never fires, loaded[0]
                            // stays null and the show call fails.
                            if (method.getName().equals("onRewardVideoAdLoad")) {
                                loaded[0] = (RewardeVideoCallBack) args[0];
                            }
                            return calls.invoke(proxy, method, args);
                        }))
                .build();
        // The fake native ad reports itself loaded and valid so that only rendering fails.
        NativeAdCallBack ad = new NativeAdCallBack() {
            public boolean isNativeAdLoaded() { return true; }
            public void releaseAd() { }
            public void resumeVideo() { }
            public boolean isAdValidity() { return true; }
            // Rendering calls onRenderFail at once and returns no view, the path that must become
            // a show error.
            public View renderAdView(Context context, NativeViewBinder binder, NativeAdRenderListener listener) {
                listener.onRenderFail(this, "render failed");
                return null;
            }
        };
        // The fake gets an empty AdInfoBase before it is handed to the policy.
        ad.setAdInfo(new AdInfoBase());

        ((NativeAdListener) policy.getRequestPolicy(3).getListener()).onAdLoadedNative(Collections.singletonList(ad));
        // Showing needs an activity, built and set up here.
        loaded[0].showRewardedVideoAd(Robolectric.buildActivity(Activity.class).setup().get());

        // Only the last call is checked; the load call came before it.
        assertTrue(calls.heard.toString(), calls.last().startsWith("onAdShowError:"));
    }
}
