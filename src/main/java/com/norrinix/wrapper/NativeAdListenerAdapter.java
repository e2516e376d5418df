/*
 * Connects the IQYNative native-ad listener to the loader. Each callback marks the shared
 * requester as answered and branches on its timeout. On a successful load, every ad in the list is
 * parsed and turned into a NativeAdCallback registered with an AdInfo2, and that AdInfo2 is added
 * to the AdLoadCallback. The result is then delivered, or reported as late. Empty results and
 * errors take their own requester paths.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdErrorMessages;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.wrapper.IQYSDKWrapper.IQYAdRequester;
import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQyNativeAd;

import java.util.List;

class NativeAdListenerAdapter implements IQYNative.QYNativeAdListener {
    final IQYAdRequester adRequester;
    final NativePolicy policy;
    final Activity activity;
    /**
     * When this is 1, each ad is rendered right after loading, before it is parsed.
     */
    final int templateType;

    final AdLoadHelper.AdLoadCallback callback;

    NativeAdListenerAdapter(IQYAdRequester adRequester, Activity activity, int templateType,
                            NativePolicy policy, AdLoadHelper.AdLoadCallback callback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.templateType = templateType;
        this.policy = policy;
        this.callback = callback;
    }

    @Override
    public void onError(int code) {
        String message = AdErrorMessages.getMessage("iqy_ad_sdk", String.valueOf(code));
        Logger.error(IQYSDKWrapper.getTag(), "requestNativeAd onError, code : " + code + ", message: " + message);
        adRequester.hasResponded = true;

        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            adRequester.onAdLoadFailedCallback(activity, code, message);
        }
    }

    @Override
    public void onNativeAdLoad(List<IQyNativeAd> ads) {
        Logger.debug(IQYSDKWrapper.getTag(), "requestNativeAd onNativeAdLoad");
        adRequester.hasResponded = true;

        // An empty list, or one whose first element is null, counts as a success with no ad and
        // returns before the timeout check.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            adRequester.handleSuccessNoAd(activity);
            return;
        }

        boolean expired = adRequester.isTimedOut();
        if (expired) {
            Logger.debug(IQYSDKWrapper.getTag(), "requestNativeAd time Out");
            adRequester.handleExpiredSuccess();
        }

        Logger.debug(IQYSDKWrapper.getTag(), "requestNativeAd onNativeAdLoad adSize : " + ads.size());

        for (IQyNativeAd ad : ads) {
            // getAdInfo is called once per ad. The object it returns is parsed, registered and
            // added to the results for that ad.
            AdInfo2 adInfo = adRequester.adConfig.getAdInfo();
            if (this.templateType == 1) {
                ad.render();
            }

            IQYSDKWrapper.IQYAdRequester.accessParseNativeAd(adRequester, templateType, ad, adInfo);

            // Every callback receives the full list, so isNativeAdLoaded reflects the whole load.
            NativeAdCallback adCallback = new NativeAdCallback(this, ad, adInfo, ads);
            adCallback.registerAdInfo(adInfo);
            callback.addAdInfo(adInfo);
        }

        // For three ads, three AdInfo2 entries are added before the single delivery or late report
        // below.
        if (expired) {
            adRequester.reportAdEvent(callback);
        } else {
            callback.setSuccess(true);
            adRequester.callback.onResult(activity, callback.getResult());
        }
    }
}
