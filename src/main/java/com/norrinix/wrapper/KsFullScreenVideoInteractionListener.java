/*
 * Receives playback events from one full-screen video ad and relays the ones the caller needs.
 * Click, dismiss and play start reach the load listener's listener through tasks posted on the UI
 * thread; each task is given this object so it can reach the listener, callback and adInfo. The
 * other events are only logged. Click and play start also dispatch tracking events with the
 * requester's context, whether or not a listener is set. Forwarding and dispatching happen only
 * when adInfo is non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import shared.util.log.text.LogUtils2;


/**
 * 快手全屏视频广告事件监听器。
 */
public class KsFullScreenVideoInteractionListener implements
        KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoadListener loadListener;
    public final AdInfo2 adInfo;
    /**
     * The object handed to the listener in each forwarded click, close and show report.
     */
    public final InteractionExpressAdCallBack callback;

    public KsFullScreenVideoInteractionListener(FullScreenVideoLoadListener loadListener,
                                                AdInfo2 adInfo,
                                                InteractionExpressAdCallBack callback) {
        this.loadListener = loadListener;
        this.adInfo = adInfo;
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        if (adInfo != null) {
            LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdClicked Title: "), KSSDKWrapper.getLogTag());

            if (loadListener.listener != null) {
                // The task reads this object's fields on the UI thread; with a null listener no
                // task is posted and only the skip is logged.
                ThreadUtils.runOnUiThread(new ClickCallbackTask(this));
            } else {
                LogUtils2.logUuid(adInfo,
                        LogUtils2.newBuilder("listener is null, not reaper_callback onAdClicked. uuid: "),
                        KSSDKWrapper.getLogTag());
            }

            // 构造上报事件
            AdClickEvent adClickEvent = new AdClickEvent();
            // Built and dispatched even when no listener exists, so click tracking does not depend
            // on the caller's listener.
            adClickEvent.adInfo = adInfo;
            adClickEvent.eventType = 1;
            AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, adClickEvent);
        }
    }

    @Override
    public void onPageDismiss() {
        // The title is logged before the null check; the close report itself needs adInfo to be
        // non-null.
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onPageDismiss Title: "), KSSDKWrapper.getLogTag());
        if (adInfo != null) {
            if (loadListener.listener != null) {
                ThreadUtils.runOnUiThread(new CloseCallbackTask(this));
            } else {
                LogUtils2.logUuid(adInfo,
                        LogUtils2.newBuilder("listener is null, not reaper_callback onAdClosed. uuid: "),
                        KSSDKWrapper.getLogTag());
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        // Skips and play end are only logged and reach neither the listener nor the dispatcher.
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onSkippedVideo Title: "), KSSDKWrapper.getLogTag());
    }

    @Override
    public void onVideoPlayEnd() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onVideoPlayEnd Title: "), KSSDKWrapper.getLogTag());
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        LogUtils2.log(LogUtils2.newBuilder("onVideoPlayError Title: ").append(adInfo.getTitle())
                .append(", code: ").append(code).append(", extra: "), extra, KSSDKWrapper.getLogTag());
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onVideoPlayStart Title: "), KSSDKWrapper.getLogTag());

        if (adInfo != null) {
            // 视频开始播放时按广告展示处理
            LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdShow Title: "), KSSDKWrapper.getLogTag());
            // Play start is where this listener reports a show: it posts ShowCallbackTask and
            // dispatches an AdShowEvent marked successful.
            if (loadListener.listener != null) {
                ThreadUtils.runOnUiThread(new ShowCallbackTask(this));
            } else {
                LogUtils2.logUuid(adInfo,
                        LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "),
                        KSSDKWrapper.getLogTag());
            }

            // 构造上报事件
            AdShowEvent adShowEvent = new AdShowEvent();
            adShowEvent.adInfo = adInfo;
            adShowEvent.eventType = 1;
            adShowEvent.markSuccess();
            // 曝光事件上报
            AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, adShowEvent);
        }
    }
}
