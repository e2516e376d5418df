/*
 * Handles the outcome of one Baidu feed ad request for a BaiduAdRequester. Failures and no-ad
 * results go through onNativeFail, which marks the requester as answered and routes to either the
 * expired-failure or the normal failure path. A successful load wraps each NativeResponse in an
 * AdInfo2 and a NativeAdViewCallBack and collects them in the AdLoadCallback. It then either
 * returns the result to the requester's callback or, if the request already timed out, reports the
 * ads and sends bidding-fail notices.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.BiddingFailEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.loader.listener.NativeAdListener;

import java.util.List;

/**
 * 百度信息流广告的加载回调。
 */
public class NativeAdLoadListener implements BaiduNativeManager.FeedAdListener {

    public final BaiduSDKWrapper.BaiduAdRequester adRequester;
    public final Activity activity;
    public final AdLoadHelper.AdLoadCallback loadCallback;
    public final NativeAdListener listener;

    public NativeAdLoadListener(BaiduSDKWrapper.BaiduAdRequester adRequester, Activity activity,
                                NativeAdListener listener, AdLoadHelper.AdLoadCallback loadCallback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.listener = listener;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onLpClosed() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd onLpClosed");
    }

    @Override
    public void onNativeFail(int errorCode, String msg) {
        Logger.error(BaiduSDKWrapper.getLogTag(), "requestNativeAd onNativeFail, ErrorCode : "
                + errorCode + ", msg : " + msg);
        // hasResponded is set on every failure and load, before the timeout check, so late answers
        // are recorded too.
        adRequester.hasResponded = true;
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            adRequester.onAdLoadFailedCallback(activity, errorCode, msg);
        }
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        adRequester.hasResponded = true;
        // A null or empty list counts as a successful request with no ad, not as a failure.
        if (list == null || list.isEmpty()) {
            adRequester.handleSuccessNoAd(activity);
            return;
        }
        // Timeout is read once and reused for every response and for the final reporting choice.
        boolean isExpired = adRequester.isTimedOut();
        if (isExpired) {
            adRequester.handleExpiredSuccess();
        }
        Logger.debug(BaiduSDKWrapper.getLogTag(),
                "requestNativeAd onNativeLoad adSize : " + list.size());
        for (NativeResponse response : list) {
            AdInfo2 adInfo = adRequester.adConfig.createAdInfo();
            BaiduSDKWrapper.BaiduAdRequester.applyNativeResponse(adRequester, response, adInfo);
            String ecpm = response.getECPMLevel();
            Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd onNativeLoad ECPMLevel: " + ecpm);
            if (!TextUtils.isEmpty(ecpm)) {
                Integer ecpmInt = Integer.valueOf(ecpm);
                // The bidding info belongs to the requester, so with several responses the last
                // non-empty ECPM is the one left there; e.g. "350" sets 350 on it and on this
                // adInfo.
                adRequester.adConfig.getBiddingInfo().setEcpm(ecpmInt);
                adInfo.setEcpm(ecpmInt);
                // A late ad is reported to Baidu as a lost bid and a BiddingFailEvent is
                // dispatched, but it is still added to the load callback below.
                if (isExpired) {
                    Logger.debug(BaiduSDKWrapper.getLogTag(),
                            "requestNativeAd onNativeLoad  biddingFail ECPMLevel: " + ecpm);
                    // 竞价失败上报给百度SDK
                    response.biddingFail(String.valueOf(ErrorMapper.mapLossReason(
                            adRequester.wrapper.getSdkName(), 101)));
                    AdEventDispatcher.getInstance().dispatch(adRequester.wrapper.context, new BiddingFailEvent(adInfo, 101));
                }
            }
            // Each ad gets its own view callback, registered with its adInfo before the adInfo is
            // handed to the load callback.
            NativeAdViewCallBack callBack = new NativeAdViewCallBack(this, response, adInfo);
            callBack.registerAdInfo(adInfo);
            loadCallback.addAdInfo(adInfo);
        }
        // Late results are reported as an event instead of returned; only timely loads set success
        // and deliver getResult() to the requester's callback.
        if (isExpired) {
            adRequester.reportAdEvent(loadCallback);
        } else {
            loadCallback.setSuccess(true);
            //返回广告
            adRequester.callback.onResult(activity, loadCallback.getResult());
        }
    }

    @Override
    public void onNoAd(int errorCode, String msg) {
        Logger.error(BaiduSDKWrapper.getLogTag(), "requestNativeAd onNoAd, ErrorCode : "
                + errorCode + ", msg : " + msg);
        // No-ad reuses the failure path, so it sets hasResponded and checks the timeout exactly
        // like onNativeFail.
        onNativeFail(errorCode, msg);
    }

    @Override
    public void onVideoDownloadFailed() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd onVideoDownloadFailed");
    }

    @Override
    public void onVideoDownloadSuccess() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd onVideoDownloadSuccess");
    }
}
