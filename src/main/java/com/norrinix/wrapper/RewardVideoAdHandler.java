/*
 * Receives the ad SDK's rewarded-video callbacks for one request and turns them into load results,
 * listener calls and analytics events. A load or an error first marks the requester as responded.
 * It then branches on whether the request has timed out: late outcomes go to the requester's
 * expiry handlers, and on-time ones go to requester.callback or onAdLoadFailedCallback. A load
 * also creates the RewardVideoCallback that later shows the ad and handles bidding notices.
 * Listener calls are posted to the UI thread as small runnables, and only when the listener is
 * non-null; otherwise the skipped call is logged with the ad's uuid.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdShowEvent;
import com.norrinix.BiddingFailEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.RenderEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;
import com.norrinix.wrapper.GDTSDKWrapper.GdtAdRequester;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;


import java.util.Map;
import shared.util.log.text.LogUtils2;

public class RewardVideoAdHandler implements RewardVideoADListener {
    public final GdtAdRequester requester;
    public final AdInfo2 adInfo;
    public final RewardedVideoAdListener listener;
    public final AdLoadHelper.AdLoadCallback loadCallback;
    public final Activity activity;
    /**
     * Set by onVideoCached. It lets onADLoad replay the cache notice when the video finished
     * caching before adCallback existed.
     */
    public boolean cached;
    /**
     * Wall-clock milliseconds at onADLoad. It stays 0 until then and is carried in every
     * RenderEvent that notifyCached dispatches.
     */
    public long loadTime;
    /**
     * Created in onADLoad and null before that, which is why notifyCached checks it before telling
     * the listener.
     */
    public SimpleRewardVideoCallBack adCallback;

    public RewardVideoAdHandler(GdtAdRequester requester, AdInfo2 info, RewardedVideoAdListener listener,
                         AdLoadHelper.AdLoadCallback loadCallback, Activity activity) {
        this.requester = requester;
        this.adInfo = info;
        this.listener = listener;
        this.loadCallback = loadCallback;
        this.activity = activity;
    }

    /**
     * 广告数据加载成功
     */
    @Override
    public void onADLoad() {
        // Marked before the timeout check so the requester sees that the SDK answered, whichever
        // branch follows.
        requester.hasResponded = true;
        loadTime = System.currentTimeMillis();
        // Read once and reused, so the expiry handling, the loss notice and the final report all
        // follow the same answer.
        boolean isTimeout = requester.isTimedOut();
        if (isTimeout) {
            requester.handleExpiredSuccess();
        }
        int ecpm = GdtAdRequester.getRewardVideoAd(requester).getECPM();
        LogUtils2.log("requestRewardVideoAd onADLoad. ECPM: ", ecpm, GDTSDKWrapper.getLogTag());
        // A non-positive eCPM leaves the bidding info and adInfo untouched and skips the loss
        // notice. For example, eCPM 350 on a timed-out request stores 350 in both, then sends it
        // back as a loss with reason 101 mapped for this SDK.
        if (ecpm > 0) {
            requester.adConfig.getBiddingInfo().setEcpm(ecpm);
            adInfo.setEcpm(ecpm);
            if (isTimeout) {
                LogUtils2.log("requestRewardVideoAd onADLoad. sendLossNotification ECPM: ", ecpm,
                        GDTSDKWrapper.getLogTag());
                GdtAdRequester.getRewardVideoAd(requester).sendLossNotification(ecpm,
                        ErrorMapper.mapLossReason(requester.wrapper.getSdkName(), 101), "");
                // 广告比价失败
                BiddingFailEvent biddingFailEvent = new BiddingFailEvent(adInfo, 101);

                AdEventDispatcher.getInstance().dispatch(requester.wrapper.context,
                        biddingFailEvent);
            }
        }
        // Built only after a successful load and registered against adInfo, so showing and bidding
        // calls go through it.
        adCallback = new RewardVideoCallback(this);
        adCallback.registerAdInfo(adInfo);
        // Covers the order where onVideoCached ran first and found adCallback null, so the
        // listener has not yet been told about the cache.
        if (cached) {
            notifyCached();
        }

        loadCallback.addAdInfo(adInfo);
        // A late success is only reported through reportAdEvent; setSuccess and
        // requester.callback.onResult are skipped on this path.
        if (isTimeout) {
            requester.reportAdEvent(loadCallback);
        } else {
            loadCallback.setSuccess(true);
            requester.callback.onResult(activity, loadCallback.getResult());
        }
    }

    /**
     * 视频素材缓存成功
     */
    @Override
    public void onVideoCached() {
        cached = true;
        Logger.debug(GDTSDKWrapper.getLogTag(), "requestRewardVideoAd onRewardVideoCached");
        notifyCached();
    }

    private void notifyCached() {
        // The listener is notified only once adCallback exists. A null listener is logged, but the
        // RenderEvent below is still dispatched.
        if (listener != null) {
            if (adCallback != null) {
                adCallback.setRewardVideoCached(listener);
            }
        } else {
            Logger.debug(GDTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onRewardVideoCached.");
        }

        // Dispatched on every call. When caching comes before load, one event goes out from
        // onVideoCached and carries loadTime 0, and another goes out from onADLoad.
        AdEventDispatcher.getInstance().dispatch(requester.wrapper.context,
                new RenderEvent(loadTime, adInfo));
    }

    /**
     * 广告展示
     */
    @Override
    public void onADShow() {
        Logger.debug(GDTSDKWrapper.getLogTag(), "requestRewardVideoAd onAdShow");
        if (listener != null) {
            // The listener call is queued for the UI thread, while the AdShowEvent below is
            // dispatched right away, with or without a listener.
            ThreadUtils.runOnUiThread(new AdShowRunnable(this));
        } else {
            String tag = GDTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: ");
            LogUtils2.logUuid(adInfo, builder, tag);
        }

        AdShowEvent event = new AdShowEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        event.markSuccess();

        AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
    }

    /**
     * 广告视频播放完成回调
     */
    @Override
    public void onVideoComplete() {
        Logger.debug(GDTSDKWrapper.getLogTag(), "requestRewardVideoAd onVideoComplete");
        if (listener != null) {
            ThreadUtils.runOnUiThread(new VideoCompleteRunnable(this));
        } else {
            String tag = GDTSDKWrapper.getLogTag();
            StringBuilder builder =
                    LogUtils2.newBuilder("listener is null, not reaper_callback onVideoComplete. uuid: ");
            LogUtils2.logUuid(adInfo, builder, tag);
        }
    }

    /**
     * 广告展示点击
     */
    @Override
    public void onADClick() {
        Logger.debug(GDTSDKWrapper.getLogTag(), "requestRewardVideoAd onAdVideoBarClick");
        if (listener != null) {
            ThreadUtils.runOnUiThread(new VideoBarClickRunnable(this));
        } else {
            String tag = GDTSDKWrapper.getLogTag();
            StringBuilder builder =
                    LogUtils2.newBuilder("listener is null, not reaper_callback onAdVideoBarClick. uuid: ");
            LogUtils2.logUuid(adInfo, builder, tag);
        }

        // The click event is dispatched without markSuccess, unlike the show event in onADShow.
        AdClickEvent event = new AdClickEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
    }

    /**
     * 广告展示关闭
     */
    @Override
    public void onADClose() {
        Logger.debug(GDTSDKWrapper.getLogTag(), "requestRewardVideoAd onAdClose");
        if (listener != null) {
            ThreadUtils.runOnUiThread(new AdCloseRunnable(this));
        } else {
            String tag = GDTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onAdClose. uuid: ");
            LogUtils2.logUuid(adInfo, builder, tag);
        }
    }

    @Override
    public void onADExpose() {
        Logger.debug(GDTSDKWrapper.getLogTag(), "onADExpose");
    }

    /**
     * 激励视频奖励回调
     */
    @Override
    public void onReward(Map map) {
        Logger.debug(GDTSDKWrapper.getLogTag(), "requestRewardVideoAd onReward");
        if (listener != null) {
            // The reward map is not read; RewardVerifyRunnable passes the same fixed arguments
            // every time.
            ThreadUtils.runOnUiThread(new RewardVerifyRunnable(this));
        } else {
            String tag = GDTSDKWrapper.getLogTag();
            StringBuilder builder =
                    LogUtils2.newBuilder("listener is null, not reaper_callback onRewardVerify. uuid: ");
            LogUtils2.logUuid(adInfo, builder, tag);
        }
    }

    @Override
    public void onError(AdError AdError) {
        Logger.error(GDTSDKWrapper.getLogTag(), LogUtils2.newBuilder("requestRewardVideoAd onError, code : ")
                .append(AdError.getErrorCode()).append(" ,message : ").append(AdError.getErrorMsg()).toString());
        requester.hasResponded = true;
        // When the request has already timed out, the failure goes only to handleFailedExpired,
        // and the load-failed callback is skipped.
        if (requester.isTimedOut()) {
            requester.handleFailedExpired();
            return;
        }
        requester.onAdLoadFailedCallback(activity, AdError.getErrorCode(), AdError.getErrorMsg());
    }
}
