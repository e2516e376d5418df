/*
 * Receives the SDK's express-interstitial events for one request and turns them into loader
 * results, app-listener calls and analytics events. A load, failure or no-fill first marks the
 * requester as responded, then branches on whether the request had already timed out. Late loads
 * are handled as expired, with a bidding loss if a price was offered, while on-time results reach
 * the requester's callback. A successful load creates the ExpressAdCallbackImpl kept in
 * adCallback, which the UI-thread reporters pass to the app listener. The download flags and check
 * counters drive the readiness polling in ExpressAdCallbackImpl and ReadyCheckTask.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdShowEvent;
import com.norrinix.BiddingFailEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import shared.util.log.text.LogUtils2;


public class InterstitialAdListener implements ExpressInterstitialListener {

    public final BaiduSDKWrapper.BaiduAdRequester requester;
    public final ExpressInterstitialAd ad;
    public final AdInfo2 adInfo;
    public final InteractionExpressAdListener listener;
    public final AdLoadHelper.AdLoadCallback callback;
    /**
     * The activity handed back with the requester's result or failure callback.
     */
    public final Activity activity;

    // 广告资源下载是否失败
    public boolean videoDownloadFailed;
    // 广告资源下载成功
    public boolean videoDownloadSuccess;
    // 当前重试次数
    public int checkCount;
    // 最多重试次数
    public final int maxCheckCount;

    /**
     * Set in onADLoaded; the show, click and close reporters pass whatever it holds at run time to
     * the app listener.
     */
    public InteractionExpressAdCallBack adCallback;

    public InterstitialAdListener(BaiduSDKWrapper.BaiduAdRequester requester,
                                  ExpressInterstitialAd ad,
                                  AdInfo2 adInfo,
                                  InteractionExpressAdListener listener,
                                  AdLoadHelper.AdLoadCallback callback,
                                  Activity activity) {
        this.requester = requester;
        this.ad = ad;
        this.adInfo = adInfo;
        this.listener = listener;
        this.callback = callback;
        this.activity = activity;
        this.videoDownloadFailed = false;
        this.videoDownloadSuccess = false;
        this.checkCount = 0;
        // With the 500 ms delay used by checkAdCached, 30 checks give roughly 15 seconds of
        // polling.
        this.maxCheckCount = 30;
    }

    @Override
    public void onADExposed() {
        // Without ad info nothing is reported, not even the analytics event.
        if (adInfo == null) return;

        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onADExposed Title: "), BaiduSDKWrapper.getLogTag());
        if(listener != null) {
            // App callbacks are posted to the UI thread, while the show event below is dispatched
            // from here whether or not a listener exists.
            ThreadUtils.runOnUiThread(new AdShowReporter(this));
        } else {
            LogUtils2.logUuid(adInfo,
                    LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "),
                    BaiduSDKWrapper.getLogTag());
        }

        AdShowEvent event = new AdShowEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
    }

    @Override
    public void onADExposureFailed() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onADExposureFailed Title: "), BaiduSDKWrapper.getLogTag());
    }

    @Override
    public void onADLoaded() {
        String ecpmLevel = ad.getECPMLevel();
        Logger.debug(BaiduSDKWrapper.getLogTag(), adLog() + "onInterstitialAdLoad. ECPMLevel: " + ecpmLevel);

        /* 保存ECPM到当前请求中 */
        if (!TextUtils.isEmpty(ecpmLevel)) {
            // When present, the level is parsed and stored on both the bidding info and the ad
            // info, so "120" becomes ecpm 120. A non-numeric level makes Integer.valueOf throw
            // NumberFormatException out of this callback.
            Integer ecpm = Integer.valueOf(ecpmLevel);
            requester.adConfig.getBiddingInfo().setEcpm(ecpm);
            adInfo.setEcpm(ecpm);
        }

        // The response is recorded before the timeout check, and isTimedOut then decides which
        // branch handles the result.
        requester.hasResponded = true;
        boolean isExpired = requester.isTimedOut();
        if (isExpired) {
            requester.handleExpiredSuccess();
            // A late load is declared lost only when bidding is supported and a positive ecpm is
            // stored. For example, level "80" with bidding on sends biddingFail with the code
            // mapped from reason 101 and dispatches a BiddingFailEvent with that same 101.
            if (requester.adConfig.getBiddingInfo().supportsBidding() && adInfo.getEcpm() > 0) {
                LogUtils2.log(adLog() + "onInterstitialAdLoad. biddingFail ECPMLevel: ", ecpmLevel,
                        BaiduSDKWrapper.getLogTag());
                /* NOTE: 参与了竞价, 但是本次请求在超时后返回, 竞败处理 */
                int mapperWinUrl = ErrorMapper.mapLossReason(requester.wrapper.getSdkName(), 101);
                ad.biddingFail(String.valueOf(mapperWinUrl));
                AdEventDispatcher.getInstance().dispatch(requester.wrapper.context,
                        new BiddingFailEvent(adInfo, 101));
            }
        }

        // The callback is built for late loads too, so the ad info is registered and added to the
        // load callback in both branches.
        adCallback = new ExpressAdCallbackImpl(this);
        adCallback.registerAdInfo(adInfo);

        callback.addAdInfo(adInfo);
        // Late loads go to reportAdEvent instead of the result callback, while on-time loads mark
        // success and deliver the result together with the activity.
        if (isExpired) {
            requester.reportAdEvent(callback);
        } else {
            callback.setSuccess(true);
            requester.callback.onResult(activity, callback.getResult());
        }
    }

    @Override
    public void onAdCacheFailed() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdCacheFailed Title: "), BaiduSDKWrapper.getLogTag());
    }

    @Override
    public void onAdCacheSuccess() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdCacheSuccess Title: "), BaiduSDKWrapper.getLogTag());
    }

    @Override
    public void onAdClick() {
        if (adInfo == null) return;

        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdClicked Title: "), BaiduSDKWrapper.getLogTag());
        if(listener != null) {
            ThreadUtils.runOnUiThread(new AdClickReporter(this));
        } else {
            LogUtils2.logUuid(adInfo,
                    LogUtils2.newBuilder("listener is null, not reaper_callback onAdClicked. uuid: "),
                    BaiduSDKWrapper.getLogTag());
        }

        AdClickEvent event = new AdClickEvent();
        event.adInfo = adInfo;
        event.eventType = 1;

        AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
    }

    @Override
    public void onAdClose() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdClose Title: "), BaiduSDKWrapper.getLogTag());

        // Unlike the click and exposure handlers, this one logs the close before checking for
        // missing ad info.
        if (adInfo == null) return;

        if(listener != null) {
            ThreadUtils.runOnUiThread(new AdCloseReporter(this));
        } else {
            LogUtils2.logUuid(adInfo,
                    LogUtils2.newBuilder("listener is null, not reaper_callback onAdClosed. uuid: "),
                    BaiduSDKWrapper.getLogTag());
        }
    }

    @Override
    public void onAdFailed(int errorCode, String message) {
        LogUtils2.logPair(adLog() + "onAdFailed. code: ", errorCode, ", msg: ", message,
                BaiduSDKWrapper.getLogTag());
        requester.hasResponded = true;
        // Failure and no-fill are handled the same way: late ones go to handleFailedExpired, and
        // on-time ones report the error code as a string with the fixed status
        // "AD_LOAD_FAILED_ON_TIME".
        boolean isExpired = requester.isTimedOut();
        if (isExpired) {
            requester.handleFailedExpired();
        } else {
            requester.onAdRequestFailedCallback(activity,
                    "AD_LOAD_FAILED_ON_TIME",
                    String.valueOf(errorCode),
                    message);
        }
    }

    private String adLog() {
        return "requestInteractionExpressAd ";
    }

    @Override
    public void onLpClosed() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onLpClosed Title: "), BaiduSDKWrapper.getLogTag());
    }

    @Override
    public void onNoAd(int errorCode, String message) {
        LogUtils2.logPair(adLog() + "onNoAd. code: ", errorCode, ", msg: ", message,
                BaiduSDKWrapper.getLogTag());
        requester.hasResponded = true;
        boolean isExpired = requester.isTimedOut();
        if (isExpired) {
            requester.handleFailedExpired();
        } else {
            requester.onAdRequestFailedCallback(activity,
                    "AD_LOAD_FAILED_ON_TIME",
                    String.valueOf(errorCode),
                    message);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onVideoDownloadFailed Title: "), BaiduSDKWrapper.getLogTag());
        // checkAdCached reads this flag and stops polling once it is set.
        videoDownloadFailed = true;
    }

    @Override
    public void onVideoDownloadSuccess() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onVideoDownloadSuccess Title: "), BaiduSDKWrapper.getLogTag());
        // Lets renderView and ReadyCheckTask report render success even while isReady() is still
        // false.
        videoDownloadSuccess = true;
    }

}
