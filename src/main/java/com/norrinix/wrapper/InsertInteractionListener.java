/*
 * Receives play-time events for the full-screen video from the SDK. It reports them to the
 * caller's listener through UiTasks, when InsertAdLoadListener holds one, and to
 * AdEventDispatcher. Show and click produce dispatcher events regardless of the listener. Close
 * reaches only the listener, and completion or skip only logs.
 */
package com.norrinix.wrapper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/*package*/ class InsertInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /*package*/ final AdInfo2 adInfo;
    /*package*/ final InsertAdLoadListener loadListener;

    /*package*/ InsertInteractionListener(InsertAdLoadListener listener, AdInfo2 info) {
        loadListener = listener;
        adInfo = info;
    }

    @Override
    public void onAdShow() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress onAdShow");
        // Each task dereferences the listener unchecked, so this guard is what protects against a
        // null listener.
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new InsertAdShowTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress listener is null, not reaper_callback onAdShow. uuid: " + adInfo.getUuid());
        }

        // This is the second show event for one showing. showInteractionAd dispatches one when the
        // show is requested, and this one, marked successful, is dispatched when the SDK reports
        // the ad shown.
        AdShowEvent adShowEvent = new AdShowEvent();
        adShowEvent.adInfo = adInfo;
        adShowEvent.eventType = 1;
        adShowEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, adShowEvent);
    }

    @Override
    public void onAdVideoBarClick() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress onAdVideoBarClick");
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new InsertAdClickTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress listener is null, not reaper_callback onAdClicked. uuid: " + adInfo.getUuid());
        }

        // Dispatched after the listener branch whatever its outcome. checkUnlockDelegate then
        // follows with the same adInfo.
        AdClickEvent clickEvent = new AdClickEvent();
        clickEvent.adInfo = adInfo;
        clickEvent.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, clickEvent);
        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(loadListener.adRequester, adInfo);
    }

    @Override
    public void onAdClose() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress onAdClose");
        // Close produces no dispatcher event, only the listener callback.
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new InsertAdCloseTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress listener is null, not reaper_callback onAdClose. uuid: " + adInfo.getUuid());
        }
    }

    @Override
    public void onVideoComplete() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress onSkippedVideo");
    }
}
