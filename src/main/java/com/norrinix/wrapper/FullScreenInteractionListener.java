/*
 * Receives play-time events for a full-screen video ad from the SDK and fans them out two ways.
 * Events go to the caller's InteractionExpressAdListener through UiTasks when the shared
 * FullScreenLoadListener holds one, and show and click events also go to AdEventDispatcher. Show
 * and click are dispatched even when no listener exists. Close reaches only the listener, and
 * completion or skip only logs.
 */
package com.norrinix.wrapper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/*package*/ class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /*package*/ final AdInfo2 adInfo;
    /*package*/ final FullScreenLoadListener loadListener;

    /*package*/ FullScreenInteractionListener(FullScreenLoadListener listener, AdInfo2 info) {
        loadListener = listener;
        adInfo = info;
    }

    @Override
    public void onAdShow() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onAdShow");
        // Each listener-bound task dereferences loadListener.listener without checking it, so this
        // guard is what keeps a null listener from failing inside the task.
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new FullScreenAdShowCallbackTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onAdShow listener is null, not reaper_callback onAdShow. uuid: " + adInfo.getUuid());
        }

        // This event, marked successful, follows the SDK's show notification. showInteractionAd
        // dispatches a separate AdShowEvent when the show is requested, so one showing yields two
        // events.
        AdShowEvent adShowEvent = new AdShowEvent();
        adShowEvent.adInfo = adInfo;
        adShowEvent.eventType = 1;
        adShowEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, adShowEvent);
    }

    @Override
    public void onAdVideoBarClick() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onAdVideoBarClick");
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new FullScreenClickCallback(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onAdVideoBarClick listener is null, not reaper_callback onAdClicked. uuid: " + adInfo.getUuid());
        }

        // This is dispatched regardless of the listener check above, so clicks are recorded even
        // when nobody listens.
        AdClickEvent clickEvent = new AdClickEvent();
        clickEvent.adInfo = adInfo;
        clickEvent.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, clickEvent);
        // Runs after the click event has been dispatched and receives the same adInfo.
        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(loadListener.adRequester, adInfo);
    }

    @Override
    public void onAdClose() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onAdClose");
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new FullScreenCloseCallback(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onAdClose listener is null, not reaper_callback onAdClosed. uuid: " + adInfo.getUuid());
        }
    }

    @Override
    public void onVideoComplete() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onSkippedVideo");
    }
}
