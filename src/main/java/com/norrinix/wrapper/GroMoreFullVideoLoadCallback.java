package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * Load callback for one full-screen video request. Both the success path and the failure path set
 * outer.hasResponded to true before doing anything else.
 */
public class GroMoreFullVideoLoadCallback implements GMFullVideoAdLoadCallback {
    public final GroMoreSDKWrapper.GroMoreAdRequester outer;

    public InteractionExpressAdCallBack adCallBack;
    public final Activity activity;
    public final GMFullVideoAd fullVideoAd;
    public final InteractionExpressAdListener listener;
    public final AdLoadHelper.AdLoadCallback callback;


    public GroMoreFullVideoLoadCallback(GroMoreSDKWrapper.GroMoreAdRequester outer, GMFullVideoAd fullVideoAd,
                                       InteractionExpressAdListener listener, AdLoadHelper.AdLoadCallback callback, Activity activity) {
        this.outer = outer;
        this.fullVideoAd = fullVideoAd;
        this.listener = listener;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullVideoLoadFail, " + adError);
        this.outer.hasResponded = true;
        // When the request has timed out, the failure is not reported here. handleFailedExpired runs instead and the
        // method returns.
        if (this.outer.isTimedOut()) {
            this.outer.handleFailedExpired();
            return;
        }
        this.outer.onAdLoadFailedCallback(this.activity, adError.code, adError.message);
    }

    @Override
    public void onFullVideoAdLoad() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad");

        this.outer.hasResponded = true;
        // isTimedOut() is read once and the result is reused, so handleExpiredSuccess and the final branch
        // act on the same answer.
        boolean hasBackup = this.outer.isTimedOut();
        if (hasBackup) {
            this.outer.handleExpiredSuccess();
        }

        AdInfo2 info = this.outer.adConfig.createAdInfo();
        info.setImageMode(4);
        this.fullVideoAd.setFullVideoAdListener(new GroMoreFullVideoListener(this, info));

        this.adCallBack = new GroMoreFullVideoAdCallBack(this, info);
        this.adCallBack.registerAdInfo(info);
        callback.addAdInfo(info);
        // Only the on-time branch marks the load succeeded and passes the result to the requester's
        // callback.
        if (hasBackup) {
            this.outer.reportAdEvent(callback);
        } else {
            callback.setSuccess(true);
            this.outer.callback.onResult(this.activity, callback.getResult());
        }
    }


    @Override
    public void onFullVideoCached() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullVideoCached" + " fullVideoAd: " + fullVideoAd);
        // Without a listener, the cache event is only logged.
        if (this.listener != null) {
            ThreadUtils.runOnUiThread(new GroMoreFullVideoCachedTask(this));
        } else {
            Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoCached"
                    + " listener is null, not reaper_callback onRewardVideoCached.");
        }
    }
}
