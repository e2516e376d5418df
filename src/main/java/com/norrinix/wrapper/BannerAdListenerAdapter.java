/*
 * Connects the IQYNative banner listener to this library's load flow. Each callback first marks
 * the shared IQYAdRequester as answered and then asks it whether it has timed out. A loaded banner
 * is wrapped in a BannerExpressCallback and given a BannerInteractionListener. Its AdInfo2 is then
 * parsed from the banner and added to the AdLoadCallback, and the result is either sent through
 * the requester's callback or passed to reportAdEvent. Errors are split the same way by timeout.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdErrorMessages;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.BannerAdListener;
import com.norrinix.loader.policy.BannerPolicy;
import com.norrinix.wrapper.IQYSDKWrapper.IQYAdRequester;
import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQyBanner;

import java.util.Map;

class BannerAdListenerAdapter implements IQYNative.BannerAdListener {
    final IQYAdRequester adRequester;
    final BannerPolicy policy;
    final BannerAdListener listener;
    final AdLoadHelper.AdLoadCallback callback;
    final Activity activity;

    boolean bannerLoaded;
    int retryCount;
    final int timeoutSeconds;

    /**
     * The caller supplies every collaborator. The callback collects the AdInfo2 entries whose
     * combined result is later read with getResult.
     */
    BannerAdListenerAdapter(IQYAdRequester adRequester, Activity activity, BannerPolicy policy,
                            BannerAdListener listener, AdLoadHelper.AdLoadCallback callback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.policy = policy;
        this.listener = listener;
        this.callback = callback;
        this.bannerLoaded = false;
        this.retryCount = 0;
        this.timeoutSeconds = 30;
    }

    @Override
    public void onBannerAdLoad(IQyBanner iQyBanner) {
        // The requester is marked as answered before any branch runs, and onError does the same.
        adRequester.hasResponded = true;
        // The timeout is read once, so the late bookkeeping just below and the delivery choice at
        // the end use the same answer.
        boolean expired = adRequester.isTimedOut();
        if (expired) {
            adRequester.handleExpiredSuccess();
        }

        Logger.debug(IQYSDKWrapper.getTag(), "requestExpressBannerAd onBannerAdLoad");
        AdInfo2 adInfo = adRequester.adConfig.getAdInfo();
        Map<String, String> extraMap = iQyBanner.getAdExtra();
        if (extraMap != null) {
            Logger.debug(IQYSDKWrapper.getTag(),
                    "requestExpressBannerAd onBannerAdLoad imageUrl: " + extraMap.get("coverUrl"));
        }
        // Only the params of the requester's AdInfo2 are copied into the new AdInfoBase given to
        // the ad callback.
        AdInfoBase adInfoBase = new AdInfoBase();
        adInfoBase.setParams(adInfo.getParams());
        BannerExpressCallback adCallback = new BannerExpressCallback(this, iQyBanner, adInfoBase, adInfo);
        // The interaction listener is attached before parsing and delivery, so banner events from
        // then on reach adCallback.
        iQyBanner.setBannerInteractionListener(new BannerInteractionListener(this, adCallback, adInfo));
        adCallback.registerAdInfo(adInfo);

        // Fills adInfo from the banner before it is added to the callback's results.
        IQYSDKWrapper.IQYAdRequester.accessParseBannerAd(adRequester, iQyBanner, adInfo);

        callback.addAdInfo(adInfo);
        // a result arriving after the timeout is handed over as a late result
        if (expired) {
            adRequester.reportAdEvent(callback);
        } else {
            // Success is set before getResult is read, so the caller receives a result already
            // flagged as successful.
            callback.setSuccess(true);
            adRequester.callback.onResult(activity, callback.getResult());
        }
    }

    @Override
    public void onError(int code) {
        // The numeric code is looked up as a string under the iqy_ad_sdk key, so code 40001 is
        // looked up as "40001".
        String message = AdErrorMessages.getMessage("iqy_ad_sdk", String.valueOf(code));
        Logger.error(IQYSDKWrapper.getTag(), "requestExpressBannerAd onError, code : " + code + ", message: " + message);
        adRequester.hasResponded = true;

        // A late error only reaches handleFailedExpired. Only an error that arrives in time
        // reaches the caller, through onAdLoadFailedCallback.
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            adRequester.onAdLoadFailedCallback(activity, code, message);
        }
    }
}
