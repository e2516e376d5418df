/*
 * Receives Kuaishou draw ad interaction events for one loaded ad. Clicks and shows are forwarded
 * to the app's DrawFeedExpressAdListener on the UI thread through DrawAdClickRunnable and
 * DrawAdShowRunnable. Each click and show is also reported through AdEventDispatcher with this
 * ad's AdInfo2, using the wrapper context reached through the load listener. Video playback
 * callbacks are only logged. DrawAdLoadListener creates one instance per ad.
 */
package com.norrinix.wrapper;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.DrawFeedExpressAdCallBack;
import com.kwad.sdk.api.KsDrawAd;

public class DrawAdInteractionListener implements KsDrawAd.AdInteractionListener {
    public final DrawAdLoadListener loadListener;
    /**
     * The DrawExpressAdCallBack that is passed to the client listener on click and show.
     */
    public final DrawFeedExpressAdCallBack callback;
    public final AdInfo2 adInfo;

    public DrawAdInteractionListener(DrawAdLoadListener loadListener, DrawFeedExpressAdCallBack callback, AdInfo2 adInfo) {
        this.loadListener = loadListener;
        this.callback = callback;
        this.adInfo = adInfo;
    }

    @Override
    public void onAdClicked() {
        Logger.debug(KSSDKWrapper.getLogTag(), "KsDrawAd onAdClicked");
        // The UI task dereferences loadListener.listener, so it is queued only when that listener
        // exists. The click event below is dispatched in either case.
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new DrawAdClickRunnable(this));
        }
        AdClickEvent event = new AdClickEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, event);
    }

    @Override
    public void onVideoPlayStart() {
        Logger.debug(KSSDKWrapper.getLogTag(), "KsDrawAd onVideoPlayStart");
    }

    @Override
    public void onVideoPlayPause() {
        Logger.debug(KSSDKWrapper.getLogTag(), "KsDrawAd onVideoPlayPause");
    }

    @Override
    public void onVideoPlayResume() {
        Logger.debug(KSSDKWrapper.getLogTag(), "KsDrawAd onVideoPlayResume");
    }

    @Override
    public void onVideoPlayEnd() {
        Logger.debug(KSSDKWrapper.getLogTag(), "KsDrawAd onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayError() {
        Logger.debug(KSSDKWrapper.getLogTag(), "KsDrawAd onVideoPlayError");
    }

    @Override
    public void onAdShow() {
        Logger.debug(KSSDKWrapper.getLogTag(), "KsDrawAd onAdShow");
        // This applies the same null guard as onAdClicked. The show event is still dispatched when
        // no client listener is set.
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new DrawAdShowRunnable(this));
        }
        AdShowEvent event = new AdShowEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        // Unlike the click event, the show event is marked as a success before it is dispatched.
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, event);
    }
}
