/*
 * Handles GDT event callbacks for one rendered native ad. Clicks and exposures are posted to the
 * host listener on the UI thread through AdClickCallback and AdShowCallback, and each sends an
 * event with eventType 1 through AdEventDispatcher. Status changes on app ads forward download
 * progress or request an install. Errors are only logged.
 */
package com.norrinix.wrapper;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.InstallUtils;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import shared.util.log.text.LogUtils2;


public class NativeAdEventHandler implements NativeADEventListener {
    public final GdtNativeAdCallBack owner;
    public final AdInfo2 adInfo;
    public final NativeAdListener listener;
    public final SimpleNativeAdCallBack callBack;
    public final NativeUnifiedADData data;

    public NativeAdEventHandler(GdtNativeAdCallBack owner, AdInfo2 adInfo, NativeAdListener listener, SimpleNativeAdCallBack callBack, NativeUnifiedADData data) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.listener = listener;
        this.callBack = callBack;
        this.data = data;
    }

    @Override
    public void onADClicked() {
        // Only interaction type 1 triggers an install request; app ads rendered by
        // GdtNativeAdCallBack carry type 2, and the given NativeAdSuccessListener does nothing on
        // success.
        if (adInfo.getInteractionType() == 1) {
            InstallUtils.request(owner.loadListener.requester.wrapper.context, new NativeAdSuccessListener(this));
        }

        if (listener != null) {
            ThreadUtils.runOnUiThread(new AdClickCallback(this));
        } else {
            LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not reaper_callback onAdClicked. uuid: "), GDTSDKWrapper.getLogTag());
        }

        // The click event is dispatched even when no host listener exists.
        AdClickEvent clickEvent = new AdClickEvent();
        clickEvent.adInfo = adInfo;
        clickEvent.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(owner.loadListener.requester.wrapper.context, clickEvent);
    }

    @Override
    public void onADError(final AdError adError) {
        Logger.debug(GDTSDKWrapper.getLogTag(), LogUtils2.newBuilder("onADError :").append(adError.getErrorCode())
            .append(" , ").append(adError.getErrorMsg()).toString());
    }

    @Override
    public void onADExposed() {
        Logger.debug(GDTSDKWrapper.getLogTag(), "onADExposed");
        if (listener != null) {
            ThreadUtils.runOnUiThread(new AdShowCallback(this));
        } else {
            LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "), GDTSDKWrapper.getLogTag());
        }
        AdShowEvent showEvent = new AdShowEvent();
        showEvent.adInfo = adInfo;
        showEvent.eventType = 1;
        // The show event is marked successful before dispatch, since GDT reports exposure only
        // after it happens.
        showEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(owner.loadListener.requester.wrapper.context, showEvent);
    }

    @Override
    public void onADStatusChanged() {
        // Non-app ads ignore status changes; status 4 passes the current progress to the wrapper's
        // download callback when one exists, and status 8 requests an install with no callback.
        if (data.isAppAd()) {
            int status = data.getAppStatus();
            if (status == 4) {
                int progress = data.getProgress();
                LogUtils2.log("onADStatusChanged AD_STATUS_CHANGED progress: ", progress, GDTSDKWrapper.getLogTag());
                if (GDTSDKWrapper.getDownloadCallback(owner.loadListener.requester.wrapper) != null) {
                    GDTSDKWrapper.getDownloadCallback(owner.loadListener.requester.wrapper).onDownloadProgress(adInfo, progress);
                } else {
                    Logger.error(GDTSDKWrapper.getLogTag(), "bindDownloadListener onDownloadActive, ttDownload the mCallback is null");
                }
            } else if (status == 8) {
                Logger.debug(GDTSDKWrapper.getLogTag(), "onADStatusChanged MEDIA_LOADED");
                InstallUtils.request(owner.loadListener.requester.wrapper.context, null);
            }
        }
    }
}
