/*
 * Handles the SDK's load result for one reward-video request and reports it to the requester. Both
 * the error and the load path first set the requester's response flag, then branch on whether the
 * request has already timed out. An error goes either to the expired-failure handler or to the
 * normal failure callback. A loaded ad is always wrapped and recorded, then either reported as an
 * event after a timeout or returned through the requester's result callback. The cached callback
 * later notifies the app and dispatches a render event carrying the load time.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;
import com.norrinix.RenderEvent;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final TTSDKWrapper.TTAdRequester requester;
    public final Activity activity;
    public final RewardedVideoAdListener listener;
    public final AdInfo2 adInfo;
    public final AdLoadHelper.AdLoadCallback loadCallback;
    /**
     * Set only when an ad loads and never on error. The cached handler checks it for null in case
     * caching is reported without a load.
     */
    public SimpleRewardVideoCallBack callback;
    /**
     * Milliseconds since the epoch, taken at load and copied into the render event. It stays 0 if
     * caching is reported before any load.
     */
    public long loadTime;

    public RewardVideoLoadListener(TTSDKWrapper.TTAdRequester requester,
            Activity activity, RewardedVideoAdListener listener,
            AdInfo2 adInfo, AdLoadHelper.AdLoadCallback loadCallback) {
        this.requester = requester;
        this.activity = activity;
        this.listener = listener;
        this.adInfo = adInfo;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(int code, String message) {
        Logger.error(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onError, code : " + code + " ,message : " + message);
        // hasResponded is set on both the error and the success path, so any reply from the SDK sets
        // it.
        requester.hasResponded = true;
        if (requester.isTimedOut()) {
            requester.handleFailedExpired();
        } else {
            requester.onAdLoadFailedCallback(activity, code, message);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onRewardVideoAdLoad");
        loadTime = System.currentTimeMillis();
        requester.hasResponded = true;
        // Read once, so the same timeout answer decides both the expired-success handling here and
        // the reporting branch at the end.
        boolean isTimedOut = requester.isTimedOut();
        if (isTimedOut) {
            requester.handleExpiredSuccess();
        }
        adInfo.setImageMode(4);
        TTSDKWrapper.TTAdRequester.addMediaExtraDelegate(requester, adInfo, ttRewardVideoAd.getMediaExtraInfo());
        // Must be assigned before the cached handler runs, since that handler hands the app
        // listener to this callback.
        callback = new TTRewardVideoCallback(this, ttRewardVideoAd);
        ttRewardVideoAd.setRewardAdInteractionListener(new RewardAdListener(this));
        // interaction type 4 is a download ad
        if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == ttRewardVideoAd.getInteractionType()) {
            adInfo.setInteractionType(2);
            TTSDKWrapper.TTAdRequester.bindDownloadDelegate(requester, adInfo, ttRewardVideoAd);
        }
        callback.registerAdInfo(adInfo);

        loadCallback.addAdInfo(adInfo);
        // A timed-out load still stores the ad info, but it reports an event instead of marking
        // success and handing a result to the requester's callback.
        if (isTimedOut) {
            requester.reportAdEvent(loadCallback);
        } else {
            loadCallback.setSuccess(true);
            requester.callback.onResult(activity, loadCallback.getResult());
        }
    }

    @Override
    public void onRewardVideoCached() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onRewardVideoCached");
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onRewardVideoCached ttRewardVideoAd");
        if (listener != null) {
            if (callback != null) {
                callback.setRewardVideoCached(listener);
            }
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onRewardVideoCached.");
        }
        // The render event is dispatched even when no app listener is set.
        RenderEvent event = new RenderEvent(loadTime, adInfo);
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
    }
}
