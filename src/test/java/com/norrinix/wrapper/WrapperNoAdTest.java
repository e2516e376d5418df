/*
 * Tests that ad requests reach the network wrappers from SDKWrapperFactory, and that each request
 * ends in exactly one onFailed carrying the expected error type. assertFails starts the ad layer
 * through ReaperTestSupport with a one-position JSON config that names a single network. It then
 * requests position "pos" on a fresh activity, advances the main looper ten seconds, and reads the
 * heard list that the heard() proxy listeners fill. The other tests call a wrapper, a render task
 * or the factory directly, without the layer.
 */
package com.norrinix.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cysanix.valranex.home.HomeTestBase;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.norrinix.AdInfo2;
import com.norrinix.AdRequest;
import com.norrinix.ReaperTestSupport;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.ReaperApi;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.qq.e.comm.managers.setting.GlobalSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A request of the ad layer reaches each network's wrapper through SDKWrapperFactory; the
 * network's stand-in answers "no ad", and the position's listener hears onFailed naming that
 * network's on-time load failure. The layer is started as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapperNoAdTest extends HomeTestBase {

    @Test
    public void pangleInterstitialEndsInNoAd() throws Exception {
        // All seven no-ad tests go through assertNoAd. Only the network key, the adv_type and the
        // policy differ; interaction() supplies a policy whose listener records into heard.
        assertNoAd("chuanshanjia", "interaction_expres", interaction());
    }

    @Test
    public void gdtInterstitialEndsInNoAd() throws Exception {
        assertNoAd("guangdiantong", "interaction_expres", interaction());
    }

    @Test
    public void kuaishouInterstitialEndsInNoAd() throws Exception {
        assertNoAd("kuaishou", "interaction_expres", interaction());
    }

    @Test
    public void baiduInterstitialEndsInNoAd() throws Exception {
        assertNoAd("baidu_sdk", "interaction_expres", interaction());
    }

    @Test
    public void jdInterstitialEndsInNoAd() throws Exception {
        assertNoAd("jd", "interaction_expres", interaction());
    }

    @Test
    public void iqiyiRewardVideoEndsInNoAd() throws Exception {
        // The video_adv slot takes a reward-video policy, so its recording listener is a
        // RewardedVideoAdListener proxy rather than the interstitial one.
        assertNoAd("iqy_ad_sdk", "video_adv", new RewardeVideoPolicy.Builder()
                .setListener(heard(RewardedVideoAdListener.class)).build());
    }

    @Test
    public void groMoreNewInterstitialEndsInNoAd() throws Exception {
        // new_inter_express is an adv_type distinct from interaction_expres, yet it is still asked
        // with the interaction policy.
        assertNoAd("gromore", "new_inter_express", interaction());
    }

    @Test
    public void requestsTheNetworkCannotServeFailAsUnsupported() throws Exception {
        // Baidu serves no banner, and an interstitial slot cannot be asked with a reward policy.
        assertFails("baidu_sdk", "banner_adv", interaction(), "NOT_SUPPORT_AD_TYPE");
        // heard is shared by both calls in this test, and assertFails demands exactly one entry,
        // so the first call's entry must be cleared before the second.
        heard.clear();
        assertFails("chuanshanjia", "interaction_expres", new RewardeVideoPolicy.Builder()
                .setListener(heard(RewardedVideoAdListener.class)).build(), "NOT_SUPPORT_AD_TYPE");
    }

    @Test
    public void gdtStartsWithPersonalAdsLimited() {
        // GDT's personalized state: 0 turns personalized ads on, 1 turns them off.
        SDKWrapperFactory.getWrapper(RuntimeEnvironment.getApplication(), "guangdiantong")
                .setParams(Collections.singletonMap("app_id", "1101"));
        // The check reads the process-wide GlobalSetting right after setParams, so the state comes
        // from configuring the wrapper, with no request made.
        assertEquals(1, GlobalSetting.getPersonalizedState());
    }

    @Test
    public void kuaishouFullScreenVideoPastItsValidityReportsRenderFail() {
        ReaperTestSupport.Calls calls = new ReaperTestSupport.Calls();
        // Every call on this proxy ad returns false, which is how the ad reports not being enabled
        // to the render task.
        KsFullScreenVideoAd ad = (KsFullScreenVideoAd) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{KsFullScreenVideoAd.class}, (proxy, method, args) -> false);
        // Only the InteractionExpressAdListener argument is given, recorded through calls; the
        // other arguments are null.
        FullScreenVideoLoadListener loadListener = new FullScreenVideoLoadListener(null, null,
                calls.as(InteractionExpressAdListener.class), null);
        AdInfo2 adInfo = new AdInfo2();
        FullScreenVideoAdCallBack callBack = new FullScreenVideoAdCallBack(loadListener, ad, adInfo);
        // The video never became enabled, and it was loaded 61 minutes ago (an ad is valid 60).
        AdInfoBase info = new AdInfoBase();
        // The construct time is set to now minus 61 × 60 × 1000 = 3,660,000 ms, one minute past
        // the 60-minute validity.
        ReflectionHelpers.setField(info, "mConstructTime", System.currentTimeMillis() - 61 * 60 * 1000L);
        // The aged info is attached after its field is set, so the callback sees the old construct
        // time when the task runs.
        callBack.setAdInfo(info);

        // run() executes on the test thread, so no looper idling is needed before the assertion.
        new FullScreenRenderTask(loadListener, ad, callBack, adInfo).run();

        // Only the last recorded call is checked; earlier calls on the listener do not fail the
        // test.
        assertTrue(calls.heard.toString(), calls.last().startsWith("onRenderFail:"));
    }

    @Test
    public void kuaishouSlotWithAnIdThatIsNoNumberFailsOnce() {
        List<String> results = new ArrayList<>();
        // showAd is called on the wrapper itself, bypassing ReaperApi. The code id "slot-a" is not
        // a number, and the callback records each result's error info.
        SDKWrapperFactory.getWrapper(RuntimeEnvironment.getApplication(), "kuaishou").showAd(
                Robolectric.buildActivity(Activity.class).setup().get(),
                new AdRequest.Builder().setSdkName("kuaishou").setCodeId("slot-a").setAdvType("interaction_expres")
                        .setTimeout(3000).setAdRequestPolicy(interaction()).build(),
                (activity, result) -> results.add(String.valueOf(result.getErrorInfo())));
        // Ten seconds passes the 3000 ms timeout, so both an immediate failure and a timeout
        // failure would have been delivered; a count of 1 shows only one arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(results.toString(), 1, results.size());
    }

    @Test
    public void factoryKnowsNoOtherNetwork() {
        // An unknown key yields null from the factory rather than an exception.
        assertNull(SDKWrapperFactory.getWrapper(RuntimeEnvironment.getApplication(), "unknown_sdk"));
    }

    /**
     * JUnit 4 builds a new test instance per test method, so this list starts empty in each test
     * and collects from every heard() proxy of that test.
     */
    private final List<String> heard = new ArrayList<>();

    private AdRequestPolicy interaction() {
        // Each call builds a fresh policy with a fresh recording listener.
        return new InteractionExpressPolicy.Builder()
                .setListener(heard(InteractionExpressAdListener.class)).build();
    }

    private void assertNoAd(String sdk, String advType, AdRequestPolicy policy) throws Exception {
        // The no-ad cases are failures whose errType is AD_LOAD_FAILED_ON_TIME.
        assertFails(sdk, advType, policy, "AD_LOAD_FAILED_ON_TIME");
    }

    private void assertFails(String sdk, String advType, AdRequestPolicy policy, String errType) throws Exception {
        // For sdk "jd" the config is
        // {"sdks":{"jd":{"app_id":"5001"}},"positions":{"pos":[{"sdk":"jd",...}]}}. With a single
        // candidate, any failure the position reports belongs to that network.
        ReaperApi reaperApi = ReaperTestSupport.start(this, "{\"sdks\":{\"" + sdk + "\":{\"app_id\":\"5001\"}},\"positions\":{\"pos\":["
                + "{\"sdk\":\"" + sdk + "\",\"code_id\":\"887001\",\"adv_type\":\"" + advType
                + "\",\"priority\":1,\"weight\":\"10\",\"timeout\":3000}]}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        reaperApi.getAdRequester("pos").setAdRequestPolicy(policy).requestAd(activity, 1);
        // idleFor runs the posted and delayed main-looper tasks due within ten seconds, past the
        // 3000 ms timeout in the config.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(heard.toString(), 1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("onFailed "));
        // Entries read "method arg1". The second argument must therefore name the network followed
        // by its errType, for example "jd {errType: AD_LOAD_FAILED_ON_TIME".
        assertTrue(heard.get(0), heard.get(0).contains(sdk + " {errType: " + errType));
    }

    /** A listener that records the name and message of each call it hears. */
    private <T> T heard(Class<T> type) {
        // The proxy answers equals, hashCode and toString itself, so storing or printing the
        // listener is never recorded as a callback.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "listener";
                    }
                    // Only the second argument is kept. A call with zero or one argument records
                    // its name followed by a space.
                    heard.add(method.getName() + " " + (args != null && args.length > 1 ? args[1] : ""));
                    return null;
                }));
    }
}
