/*
 * Handles the SDK's load result for one full-screen video request. Both an error and a loaded ad
 * first mark the TTAdRequester as responded, then ask whether the request already timed out to
 * choose between the timeout handlers and the normal callbacks. On load it builds an AdInfo2,
 * attaches a FullScreenInteractionListener to the ad and stores a FullScreenInteractionCallback in
 * interactionCallback. The click and close UiTasks read that field when forwarding events.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;

/*package*/ class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    /**
     * Collects the AdInfo2 of the loaded ad and supplies the result handed to
     * adRequester.callback.
     */
    private final AdLoadHelper.AdLoadCallback callback;
    /*package*/ final InteractionExpressAdListener listener;
    /*package*/ final TTSDKWrapper.TTAdRequester adRequester;
    private final Activity activity;
    /*package*/ InteractionExpressAdCallBack interactionCallback;

    FullScreenLoadListener(TTSDKWrapper.TTAdRequester requester, Activity a,
                           InteractionExpressAdListener l, AdLoadHelper.AdLoadCallback cb) {
        adRequester = requester;
        activity = a;
        listener = l;
        callback = cb;
    }

    @Override
    public void onError(int code, String message) {
        Logger.error(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onError, code : " + code + " ,message : " + message);
        // This is flagged on both the error and load paths, before isTimedOut is consulted.
        adRequester.hasResponded = true;
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            adRequester.onAdLoadFailedCallback(activity, code, message);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad");
        adRequester.hasResponded = true;
        // Example: if the ad arrives after the request timed out, expired is true and
        // handleExpiredSuccess runs. The AdInfo2 is still built and added to callback, and the
        // result goes to reportAdEvent instead of adRequester.callback.onResult.
        boolean expired = adRequester.isTimedOut();
        if (expired) {
            adRequester.handleExpiredSuccess();
        }
        AdInfo2 adInfo = adRequester.adConfig.createAdInfo();
        adInfo.setImageMode(4);
        TTSDKWrapper.TTAdRequester.addMediaExtraDelegate(adRequester, adInfo, ttFullScreenVideoAd.getMediaExtraInfo());
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this, adInfo));
        // 4: the ad's interaction is an app download
        if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == ttFullScreenVideoAd.getInteractionType()) {
            adInfo.setInteractionType(2);
            TTSDKWrapper.TTAdRequester.bindDownloadDelegate(adRequester, adInfo, ttFullScreenVideoAd);
        }
        // Stored on this listener so the click and close tasks can pass it to the caller's
        // listener.
        interactionCallback = new FullScreenInteractionCallback(this, adInfo, ttFullScreenVideoAd);
        interactionCallback.registerAdInfo(adInfo);

        callback.addAdInfo(adInfo);
        if (expired) {
            adRequester.reportAdEvent(callback);
        } else {
            // Only the on-time path marks the load successful and delivers the result to the
            // requester's callback.
            callback.setSuccess(true);
            adRequester.callback.onResult(activity, callback.getResult());
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoCached");
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoCached ttFullScreenVideoAd: " + ttFullScreenVideoAd);
        // The cached notification reaches the caller only through RewardCachedCallbackTask, and
        // only when a listener exists. The no-argument overload above only logs.
        if (listener != null) {
            ThreadUtils.runOnUiThread(new RewardCachedCallbackTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoCached listener is null, not reaper_callback onRewardVideoCached.");
        }
    }
}
