/*
 * Relays express feed ad interaction callbacks from the SDK to the app's NativeExpressAdListener
 * and to the shared event dispatcher. Show, click and dislike are logged and then posted to the UI
 * thread through small runnables that read this object's fields. Show and click are also turned
 * into AdShowEvent and AdClickEvent objects, which are dispatched with the requester's wrapper
 * context. These three events are ignored entirely when adInfo is null. The download tip dialog
 * events are only logged.
 */
package com.norrinix.wrapper;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.NativeExpressAdListener;
import com.kwad.sdk.api.KsFeedAd;
import shared.util.log.text.LogUtils2;


public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {
    public final AdInfo2 adInfo;

    /**
     * Read only for its wrapper's context when events are dispatched.
     */
    public final KSSDKWrapper.KsAdRequester requester;

    public final NativeExpressAdListener listener;

    public final NativeExpressAdCallBack callback;

    public FeedInteractionListener(KSSDKWrapper.KsAdRequester requester, AdInfo2 adInfo,
            NativeExpressAdListener listener, NativeExpressAdCallBack callback) {
        this.requester = requester;
        this.adInfo = adInfo;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onAdShow() {
        if (adInfo != null) {
            LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdShow Title: "), KSSDKWrapper.getLogTag());
            if (listener != null) {
                // ShowCallbackRunnable reads listener and callback back from this object, so the
                // app callback runs as a UI task rather than on the SDK's calling thread.
                ThreadUtils.runOnUiThread(new ShowCallbackRunnable(this));
            } else {
                LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not "
                        + "reaper_callback onAdShow. uuid: "), KSSDKWrapper.getLogTag());
            }

            // The show event is dispatched whether or not an app listener exists, so reporting
            // does not depend on the app.
            final AdShowEvent showEvent = new AdShowEvent();
            showEvent.adInfo = adInfo;
            showEvent.eventType = 1;
            showEvent.markSuccess();

            AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, showEvent);
        }
    }

    @Override
    public void onAdClicked() {
        if (adInfo != null) {
            LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdClicked Title: "), KSSDKWrapper.getLogTag());
            if (listener != null) {
                ThreadUtils.runOnUiThread(new ClickCallbackRunnable(this));
            } else {
                LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not "
                        + "reaper_callback onAdClicked. uuid: "), KSSDKWrapper.getLogTag());
            }

            // Unlike the show event, the click event is not marked as successful before it is
            // dispatched.
            final AdClickEvent clickEvent = new AdClickEvent();
            clickEvent.adInfo = adInfo;
            clickEvent.eventType = 1;

            AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, clickEvent);
        }
    }

    @Override
    public void onDislikeClicked() {
        // A dislike produces no dispatched event; only the app listener is told about it.
        if (adInfo != null) {
            LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onDislikeClicked Title: "),
                    KSSDKWrapper.getLogTag());
            if (listener != null) {
                ThreadUtils.runOnUiThread(new DislikeCallbackRunnable(this));
            } else {
                LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not "
                        + "reaper_callback onDislikeClicked. uuid: "), KSSDKWrapper.getLogTag());
            }
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {
        // These two handlers skip the adInfo check used above and only write a log line.
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onDownloadTipsDialogShow Title: "),
                KSSDKWrapper.getLogTag());
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onDownloadTipsDialogDismiss Title: "),
                KSSDKWrapper.getLogTag());
    }
}
