/*
 * Plugs the GroMore mediation SDK into RequestSDKWrapper. It reports splash and native as
 * unsupported and takes its app id from the params map. Ads are requested through createRequester,
 * whose GroMoreAdRequester.performRequest checks the activity, the ad type and the request policy,
 * builds a GMFullVideoAd or GMInterstitialAd, and starts loading with a
 * GroMoreFullVideoLoadCallback or GroMoreInterstitialLoadCallback. Those callbacks, and the
 * listeners they attach, reach this wrapper's context through the requester's wrapper field.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.Logger;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.SupperPolicy;

import java.util.Map;

/**
 * Wrapper of the GroMore mediation SDK. It serves the full-screen video ("fullscreen_videoAd")
 * and the new interstitial ("new_inter_express"), both from an interaction express policy.
 */
public class GroMoreSDKWrapper extends RequestSDKWrapper {
    public static final String SDK_NAME = "gromore";
    /**
     * Read by every callback and listener of this wrapper through getLogTag().
     */
    public static String logTag = "GroMoreSDKWrapper";

    public String appId;

    public GroMoreSDKWrapper(Context context) {
        super(context);
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public String getSdkName() {
        return SDK_NAME;
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public boolean supportsSplash() {
        return false;
    }

    @Override
    public boolean supportsNative() {
        return false;
    }

    @Override
    public void setParams(Map<String, Object> params) {
        // A null map or a missing APP_ID key leaves appId null; any other value goes through
        // String.valueOf, so a Long 12345 becomes "12345".
        Object id = params == null ? null : params.get(APP_ID);
        appId = id == null ? null : String.valueOf(id);
        Logger.debug(logTag, "setParams. appId: " + appId);
    }

    @Override
    public void applyLimitPersonalAds() {
        // Only logs the current flag; nothing is passed to the SDK here.
        Logger.debug(logTag, "applyLimitPersonalAds " + limitPersonalAds);
    }

    @Override
    public void loadAd(AdInfo2 adInfo, AdLoadCallback callback) throws Exception {
    }

    @Override
    public void sendAdRequest(AdInfo2 adInfo, AdLoadCallback callback) throws Exception {
    }

    @Override
    public AdLoadHelper requestAd(int adSlotType, AdInfo2 adInfo) throws Exception {
        return null;
    }

    @Override
    public AsyncAdRequester createRequester(AdRequest adConfig, AdRequestCallback callback) {
        // Each call builds a new inner requester bound to this wrapper instance.
        return new GroMoreAdRequester(adConfig, callback);
    }

    public class GroMoreAdRequester extends AsyncAdRequester {
        /** The wrapper this requester loads for. */
        public final GroMoreSDKWrapper wrapper = GroMoreSDKWrapper.this;

        public GroMoreAdRequester(AdRequest adConfig, AdRequestCallback callback) {
            super(adConfig, callback);
        }

        @Override
        public void performRequest(Activity activity) {
            String adsAdvType = adConfig.getAdsAdvType();
            // Both formats are shown by the SDK over an activity.
            if (activity == null) {
                handleNullActivity(null);
                return;
            }
            // Any other type, null included, is rejected; putting the constant first keeps a null
            // type from throwing.
            if (!"fullscreen_videoAd".equals(adsAdvType) && !"new_inter_express".equals(adsAdvType)) {
                handleUnsupportedType(activity);
                return;
            }
            AdRequestPolicy policy = adConfig.getAdRequestPolicy();
            // Type 6 is unwrapped and type 8 passes straight through; every other type is
            // rejected.
            if (policy.getType() == 6) {
                // A SupperPolicy is narrowed to its interaction express policy.
                AdRequestPolicy interactionPolicy = ((SupperPolicy) policy).getRequestPolicy(8);
                if (!(interactionPolicy instanceof InteractionExpressPolicy)) {
                    rejectPolicyName(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                    return;
                }
                // Written back into adConfig, so later reads of the request policy return the
                // interaction express policy instead of the wrapping one.
                adConfig.setAdRequestPolicy(interactionPolicy);
                policy = interactionPolicy;
            } else if (policy.getType() != 8) {
                rejectPolicy(activity, policy);
                return;
            }
            // A type-8 policy is treated as an InteractionExpressPolicy here; the listener may be
            // null, which the callbacks check before each notification.
            InteractionExpressAdListener listener = ((InteractionExpressPolicy) policy).getListener();
            AdLoadHelper.AdLoadCallback callback = adConfig.getLoadCallback();
            // The type was narrowed to two values above, so anything other than fullscreen_videoAd
            // here is new_inter_express.
            if ("fullscreen_videoAd".equals(adsAdvType)) {
                requestFullScreenVideoImpl(activity, listener, callback);
            } else {
                requestNewInsertExpress(activity, listener, callback);
            }
        }

        private void requestFullScreenVideoImpl(Activity activity, InteractionExpressAdListener listener,
                                                AdLoadHelper.AdLoadCallback callback) {
            Logger.debug(logTag, "requestFullScreenVideoImpl codeId : " + adConfig.getCodeId());
            GMFullVideoAd fullVideoAd = new GMFullVideoAd(activity, adConfig.getCodeId());
            // The load callback keeps the ad object so that it can attach the play listener and
            // show it once loading finishes.
            fullVideoAd.loadAd(new GroMoreFullVideoLoadCallback(this, fullVideoAd, listener, callback, activity));
        }

        private void requestNewInsertExpress(Activity activity, InteractionExpressAdListener listener,
                                             AdLoadHelper.AdLoadCallback callback) {
            Logger.debug(logTag, "requestNewInsertExpress codeId : " + adConfig.getCodeId());
            GMInterstitialAd interstitialAd = new GMInterstitialAd(activity, adConfig.getCodeId());
            // Same pattern as the full-screen path: the callback keeps the ad so it can set the
            // interstitial listener on load.
            interstitialAd.loadAd(new GroMoreInterstitialLoadCallback(this, interstitialAd, listener,
                    callback, activity));
        }
    }
}
