/*
 * Receives show and click callbacks for a registered native ad from the SDK. Each event is logged
 * and forwarded to the app's NativeAdListener as a UI task through ShowRunnable or ClickRunnable,
 * which read this object's listener, callback and adInfo. Each event is also reported as an
 * AdShowEvent or AdClickEvent through the shared dispatcher, using the stored context. Events that
 * arrive with a null ad are dropped entirely, and download dialog events are only logged.
 */
package com.norrinix.wrapper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.norrinix.AdInfo2;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.AdClickEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.kwad.sdk.api.KsNativeAd;
import shared.util.log.text.LogUtils2;


/**
 * 快手广告事件监听器
 */
public class NativeInteractionListener implements KsNativeAd.AdInteractionListener {

    public final NativeCallBack callBack;

    public final Context context;

    public final AdInfo2 adInfo;

    public final NativeAdListener listener;

    /**
     * The object handed to the app listener in onNativeAdShow and onNativeAdClick; it is separate
     * from the NativeCallBack field above.
     */
    public final SimpleNativeAdCallBack callback;

    public NativeInteractionListener(NativeCallBack callBack, AdInfo2 adInfo, NativeAdListener listener, SimpleNativeAdCallBack callback, Context context) {
        this.callBack = callBack;
        this.adInfo = adInfo;
        this.callback = callback;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        if (ksNativeAd != null) {
            Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd onAdClicked type = " + ksNativeAd.getMaterialType());

            // Without an app listener the click is only logged here, but it is still dispatched
            // below, so reporting does not depend on the app.
            if (listener != null) {
                ThreadUtils.runOnUiThread(new ClickRunnable(this));
            } else {
                LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not reaper_callback onAdClicked. uuid: "), KSSDKWrapper.getLogTag());
            }

            // 广告点击事件
            final AdClickEvent clickEvent = new AdClickEvent();
            clickEvent.adInfo = adInfo;
            clickEvent.eventType = 1;
            AdEventDispatcher.getInstance().dispatch(context, clickEvent);
        }
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        if (ksNativeAd != null) {
            Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd onAdShow");
            if (listener != null) {
                ThreadUtils.runOnUiThread(new ShowRunnable(this));
            } else {
                LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "), KSSDKWrapper.getLogTag());
            }

            final AdShowEvent showEvent = new AdShowEvent();
            showEvent.adInfo = adInfo;
            showEvent.eventType = 1;
            // The show event is marked as successful before dispatch; the click event above is
            // not.
            showEvent.markSuccess();
            AdEventDispatcher.getInstance().dispatch(context, showEvent);
        }
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Always answers false; this listener does no dialog handling.
        return false;
    }

    @Override
    public void onDownloadTipsDialogShow() {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd onDownloadTipsDialogShow " + adInfo);
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd onDownloadTipsDialogDismiss " + adInfo);
    }
}
