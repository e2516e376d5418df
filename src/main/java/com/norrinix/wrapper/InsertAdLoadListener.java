/*
 * Handles the SDK's load result for one full-screen video request and gates the render-success
 * signal. Loading and errors follow the same sequence as FullScreenLoadListener: mark responded,
 * check for timeout, then call back. Render success needs two events in either order: the SDK's
 * cached callback sets cached, and InsertInteractionCallback.renderView sets rendered. Whichever
 * arrives second calls notifyRenderSuccess, and successNotified limits that to one delivery.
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

/*package*/ class InsertAdLoadListener implements TTAdNative.FullScreenVideoAdListener {

    private final AdLoadHelper.AdLoadCallback callback;
    /*package*/ final InteractionExpressAdListener listener;
    /*package*/ final TTSDKWrapper.TTAdRequester adRequester;
    private final Activity activity;
    /*package*/ InteractionExpressAdCallBack interactionCallback;

    /*package*/ boolean cached;
    /*package*/ boolean rendered;
    private boolean successNotified;

    InsertAdLoadListener(TTSDKWrapper.TTAdRequester requester, Activity a,
                         InteractionExpressAdListener l, AdLoadHelper.AdLoadCallback cb) {
        adRequester = requester;
        activity = a;
        listener = l;
        callback = cb;
        cached = false;
        rendered = false;
        successNotified = false;
    }

    @Override
    public void onError(int code, String message) {
        Logger.error(TTSDKWrapper.getLogTag(), "requestNewInsertExpress onError, code : " + code + " ,message : " + message);
        // This is marked on both paths before isTimedOut decides between handleFailedExpired and
        // onAdLoadFailedCallback.
        adRequester.hasResponded = true;
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            adRequester.onAdLoadFailedCallback(activity, code, message);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress onFullScreenVideoAdLoad");
        adRequester.hasResponded = true;
        boolean expired = adRequester.isTimedOut();
        if (expired) {
            adRequester.handleExpiredSuccess();
        }
        AdInfo2 adInfo = adRequester.adConfig.createAdInfo();
        adInfo.setImageMode(4);
        TTSDKWrapper.TTAdRequester.addMediaExtraDelegate(adRequester, adInfo, ttFullScreenVideoAd.getMediaExtraInfo());

        // Created before the interaction listener is attached to the ad, so tasks triggered by its
        // events find interactionCallback already set.
        interactionCallback = new InsertInteractionCallback(this, adInfo, ttFullScreenVideoAd);
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new InsertInteractionListener(this, adInfo));
        // 4: the ad's interaction is an app download
        if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == ttFullScreenVideoAd.getInteractionType()) {
            adInfo.setInteractionType(2);
            TTSDKWrapper.TTAdRequester.bindDownloadDelegate(adRequester, adInfo, ttFullScreenVideoAd);
        }
        interactionCallback.registerAdInfo(adInfo);

        callback.addAdInfo(adInfo);
        // A late ad is still recorded in callback but goes to reportAdEvent. Only an on-time ad is
        // marked successful and delivered through adRequester.callback.onResult.
        if (expired) {
            adRequester.reportAdEvent(callback);
        } else {
            callback.setSuccess(true);
            adRequester.callback.onResult(activity, callback.getResult());
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress onFullScreenVideoCached");
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress onFullScreenVideoCached ttFullScreenVideoAd");
        // Example: if renderView comes first, it sets rendered while cached is false, so nothing
        // fires. This callback then sets cached, sees rendered and notifies. In the reverse order,
        // renderView makes the call instead.
        cached = true;
        // cached is set before this early return, so the flag is kept even when no callback exists
        // yet to report through.
        if (interactionCallback == null) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress interactionExpressAdCallBack is null, ignore onRenderSuccess");
            return;
        }
        if (rendered) {
            notifyRenderSuccess();
        }
    }

    // Reports render success once, after the video is cached and renderView was called.
    /*package*/ void notifyRenderSuccess() {
        if (successNotified) return;
        // Latched before the listener check, so a missing listener also uses up the single
        // notification and later calls return at once.
        successNotified = true;
        if (listener != null) {
            ThreadUtils.runOnUiThread(new RenderSuccessTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress listener is null, not reaper_callback onRenderSuccess.");
        }
    }
}
