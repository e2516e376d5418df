/*
 * Ties one Baidu reward video's SDK callbacks to the requester's timeout and bidding flow and to
 * the app and tracking sides. Both load outcomes set the requester's hasResponded flag before
 * checking isTimedOut, so a late answer takes the expired path and never reaches the requester's
 * normal callback. onAdLoaded creates callBack, which onVideoDownloadSuccess later needs. Show and
 * click also dispatch tracking events; close, reward and completion only notify the listener.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdShowEvent;
import com.norrinix.BiddingFailEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.RewardedVideoAdListener;

import java.lang.ref.WeakReference;

import shared.util.log.text.LogUtils2;

/**
 * Load and play events of one Baidu reward video. The load result goes to the requester's
 * callback; play events go to the app's listener on the UI thread and to the event dispatcher.
 */
public class RewardVideoAdCallback implements RewardVideoAd.RewardVideoAdListener {
    public final BaiduSDKWrapper.BaiduAdRequester adRequester;
    public final RewardedVideoAdListener listener;
    public final AdInfo2 adInfo;
    public final AdLoadHelper.AdLoadCallback loadCallback;
    /**
     * Held weakly, so get() may return null once the activity is gone; that null is passed on as
     * is to onResult and onAdRequestFailedCallback.
     */
    public final WeakReference<Activity> activityRef;
    /** Handed to the app once the video has loaded. */
    public RewardVideoCallBackImpl callBack;

    public RewardVideoAdCallback(BaiduSDKWrapper.BaiduAdRequester adRequester,
                                 RewardedVideoAdListener listener, AdInfo2 adInfo,
                                 AdLoadHelper.AdLoadCallback loadCallback, Activity activity) {
        this.adRequester = adRequester;
        this.listener = listener;
        this.adInfo = adInfo;
        this.loadCallback = loadCallback;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onAdLoaded() {
        String ecpmLevel = adRequester.rewardVideoAd.getECPMLevel();
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#onAdLoaded. ECPMLevel: " + ecpmLevel);
        // A null or empty level leaves both ecpm values unchanged. A level of "350" sets 350 on
        // the config's bidding info and on adInfo.
        if (!TextUtils.isEmpty(ecpmLevel)) {
            int ecpm = Integer.parseInt(ecpmLevel);
            adRequester.adConfig.getBiddingInfo().setEcpm(ecpm);
            adInfo.setEcpm(ecpm);
        }
        // Set before the timeout check so the requester counts the request as answered on both
        // paths.
        adRequester.hasResponded = true;
        boolean isTimedOut = adRequester.isTimedOut();
        if (isTimedOut) {
            // A late video is reported as expired, and as lost when it was bid with a price.
            adRequester.handleExpiredSuccess();
            // The loss needs bidding support and a positive ecpm; an ad that got no level keeps
            // whatever ecpm adInfo already had. The SDK gets 101 mapped through the wrapper's SDK
            // name, while the BiddingFailEvent carries the raw 101.
            if (adRequester.adConfig.getBiddingInfo().supportsBidding() && adInfo.getEcpm() > 0) {
                adRequester.rewardVideoAd.biddingFail(String.valueOf(
                        ErrorMapper.mapLossReason(adRequester.wrapper.getSdkName(), 101)));
                AdEventDispatcher.getInstance().dispatch(adRequester.wrapper.context,
                        new BiddingFailEvent(adInfo, 101));
            }
        }
        // Runs for late loads too, so adInfo is registered and added to loadCallback on both
        // paths.
        callBack = new RewardVideoCallBackImpl(this);
        callBack.registerAdInfo(adInfo);
        loadCallback.addAdInfo(adInfo);
        // A late load is only reported through reportAdEvent. An in-time load marks the result
        // successful before it is read for onResult.
        if (isTimedOut) {
            adRequester.reportAdEvent(loadCallback);
        } else {
            loadCallback.setSuccess(true);
            adRequester.callback.onResult(activityRef.get(), loadCallback.getResult());
        }
    }

    @Override
    public void onAdFailed(String errorMsg) {
        // The SDK reports only a message, so the code is always "0".
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#onAdFailed. msg: " + errorMsg);
        adRequester.hasResponded = true;
        // Same split as a load: late failures take the expired path, in-time failures reach the
        // failure callback.
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            adRequester.onAdRequestFailedCallback(activityRef.get(), "AD_LOAD_FAILED_ON_TIME", "0", errorMsg);
        }
    }

    @Override
    public void onAdShow() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#onAdShow");
        if (listener != null) {
            ThreadUtils.runOnUiThread(new AdShowTask(this));
        } else {
            LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "),
                    BaiduSDKWrapper.getLogTag());
        }
        // The show is always marked successful, whether or not the app listener exists.
        AdShowEvent event = new AdShowEvent(adInfo);
        event.eventType = 1;
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(adRequester.wrapper.context, event);
    }

    @Override
    public void onAdClick() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#onAdClick");
        if (listener != null) {
            ThreadUtils.runOnUiThread(new VideoBarClickTask(this));
        } else {
            LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not reaper_callback onAdVideoBarClick. uuid: "),
                    BaiduSDKWrapper.getLogTag());
        }
        // Unlike the show event, the click event is not marked successful.
        AdClickEvent event = new AdClickEvent(adInfo);
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(adRequester.wrapper.context, event);
    }

    @Override
    public void onAdClose(float playScale) {
        // playScale is only logged, not passed on. No tracking event is dispatched for a close.
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#onAdClose playScale: " + playScale);
        if (listener != null) {
            ThreadUtils.runOnUiThread(new AdCloseTask(this));
        } else {
            LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not reaper_callback onAdClose. uuid: "),
                    BaiduSDKWrapper.getLogTag());
        }
    }

    @Override
    public void onAdSkip(float playScale) {
        // A skip is only logged; the listener is not told.
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#onAdSkip playScale: " + playScale);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#onRewardVerify " + verified);
        if (listener != null) {
            // The verified flag is handed to the task as received, so false also reaches the
            // listener.
            ThreadUtils.runOnUiThread(new RewardVerifyTask(this, verified));
        } else {
            LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not reaper_callback onRewardVerify. uuid: "),
                    BaiduSDKWrapper.getLogTag());
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#onVideoDownloadSuccess");
        // callBack is assigned only in onAdLoaded, so a download that finishes before the load
        // callback caches nothing.
        if (listener != null && callBack != null) {
            callBack.setRewardVideoCached(listener);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        // A failed download is only logged; the listener gets no notice.
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#onVideoDownloadFailed");
    }

    @Override
    public void playCompletion() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#playCompletion");
        // Completion goes to the listener only, with no tracking event.
        if (listener != null) {
            ThreadUtils.runOnUiThread(new VideoCompleteTask(this));
        } else {
            LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not reaper_callback onVideoComplete. uuid: "),
                    BaiduSDKWrapper.getLogTag());
        }
    }
}
