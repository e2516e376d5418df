package com.norrinix.loader.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cysanix.valranex.home.HomeTestBase;
import com.norrinix.ReaperTestSupport;
import com.norrinix.loader.ReaperApi;
import com.norrinix.loader.adspace.ServerVerificationOptions;
import com.norrinix.loader.listener.RewardedVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S3: a reward video with server verification, as native template or plain video, ends in the listener's onFailed. */
@RunWith(RobolectricTestRunner.class)
public class ReaperCombineVideoAdPolicyTest extends HomeTestBase {

    @Test
    public void rewardVideoWithoutAdReachesTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaperApi api = ReaperTestSupport.start(this, ReaperTestSupport.config("pos_reward", "video_adv"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReaperTestSupport.Calls calls = new ReaperTestSupport.Calls();
        AdRequestPolicy policy = new ReaperCombineVideoAdPolicy.Builder(app)
                .setListener(calls.as(RewardedVideoAdListener.class))
                .setServerVerificationOptions(new ServerVerificationOptions().setUserId("u1").setCustomData("%%POS_ID%%"))
                .setOrientation(1)
                .build();

        assertEquals(6, policy.getType());
        assertTrue(((SupperPolicy) policy).getRequestPolicy(5) instanceof RewardeVideoPolicy);
        api.getAdRequester("pos_reward").setAdRequestPolicy(policy).requestAd(activity, 1);
        ReaperTestSupport.idle();

        assertEquals(calls.heard.toString(), 1, calls.heard.size());
        assertTrue(calls.last(), calls.last().startsWith("onFailed:"));
    }
}
