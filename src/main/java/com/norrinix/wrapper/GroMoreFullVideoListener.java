/*
 * Set on the GMFullVideoAd once it loads, and relays its show, click and close events. When
 * outer.listener is non-null, each event posts the matching listener call to the UI thread with
 * outer.adCallBack. Show and click then dispatch an event for adInfo with eventType 1 whatever the
 * listener state, and the show event is also marked successful. Close dispatches nothing.
 */
package com.norrinix.wrapper;

import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * Relays the play events of one GroMore full-screen video to the app's listener, on the UI
 * thread, and reports show and click for adInfo.
 */
public class GroMoreFullVideoListener implements GMFullVideoAdListener {
    /**
     * Read at event time, so outer.adCallBack must have been assigned in onFullVideoAdLoad before
     * the first event arrives.
     */
    public final GroMoreFullVideoLoadCallback outer;
    public final AdInfo2 adInfo;

    public GroMoreFullVideoListener(GroMoreFullVideoLoadCallback outer, AdInfo2 adInfo) {
        this.outer = outer;
        this.adInfo = adInfo;
    }

    @Override
    public void onFullVideoAdShow() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl onFullVideoAdShow");
        if (outer.listener != null) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    // outer.adCallBack is read when the task runs, not when it is posted.
                    outer.listener.onAdShow(outer.adCallBack);
                }
            });
        }
        // Dispatched even when no listener is set.
        AdShowEvent event = new AdShowEvent(adInfo);
        event.eventType = 1;
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(outer.outer.wrapper.context, event);
    }

    @Override
    public void onFullVideoAdClick() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl onFullVideoAdClick");
        if (outer.listener != null) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    outer.listener.onAdClicked(outer.adCallBack);
                }
            });
        }
        AdClickEvent event = new AdClickEvent(adInfo);
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(outer.outer.wrapper.context, event);
    }

    @Override
    public void onFullVideoAdClosed() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl onFullVideoAdClosed");
        if (outer.listener != null) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    outer.listener.onAdClosed(outer.adCallBack);
                }
            });
        }
    }
}
