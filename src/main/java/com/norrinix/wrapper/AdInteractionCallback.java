/*
 * Receives Baidu native ad exposure, click and download-status events for one ad and forwards them
 * three ways: to the app's native listener on the UI thread, to the wrapper's download callback,
 * and to the global event dispatcher. All ad data is reached through the NativeAdViewCallBack it
 * was built with, whose loadListener leads to the requester, wrapper and context. The
 * downloadStarted flag is its only state; it makes the start notification fire once per instance,
 * however many progress updates arrive.
 */
package com.norrinix.wrapper;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;

/**
 * 监听百度原生广告的曝光、点击和下载状态变化，并转发给回调与事件分发器。
 */
public class AdInteractionCallback implements NativeResponse.AdInteractionListener {

    /**
     * Source of adInfo, the response and the load listener for every forwarded event.
     */
    public final NativeAdViewCallBack viewCallback;

    public final SimpleNativeAdCallBack back;

    /**
     * Set on the first in-progress status (0-100) so onDownloadStart fires once; later progress
     * updates only call onDownloadProgress. Nothing in this class clears it.
     */
    public boolean downloadStarted;

    public AdInteractionCallback(NativeAdViewCallBack viewCallback, SimpleNativeAdCallBack back) {
        this.viewCallback = viewCallback;
        this.back = back;
        downloadStarted = false;
    }

    @Override
    public void onADExposed() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "onADExposed");
        // The app listener may be null; the show report is then skipped, but the exposure event
        // below is still dispatched.
        if (viewCallback.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new NativeAdShowReporter(this));
		} else {
            Logger.debug(BaiduSDKWrapper.getLogTag(), "listener is null, not reaper_callback onNativeAdShow. uuid: "
                    + viewCallback.adInfo.getUuid());
        }
        // Built and dispatched whether or not a listener exists, and marked successful before
        // dispatch.
        AdShowEvent event = new AdShowEvent();
        event.adInfo = viewCallback.adInfo;
        event.eventType = 1;
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(viewCallback.loadListener.adRequester.wrapper.context, event);
    }

    @Override
    public void onADExposureFailed(int reason) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "onADExposureFailed " + reason);
    }

    @Override
    public void onADStatusChanged() {
        // Status is only read once the wrapper reports the response complete; otherwise the change
        // is ignored entirely.
        if (viewCallback.loadListener.adRequester.wrapper.isResponseComplete(viewCallback.response)) {
            final int status = viewCallback.response.getDownloadStatus();
            Logger.debug(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status: " + status);

            // Status 0-100 is treated as download progress; e.g. status 40 first fires
            // onDownloadStart if no start was sent yet, then onDownloadProgress(adInfo, 40).
            if (status >= 0 && status <= 100) {//下载中
                if (!downloadStarted) {
                    Logger.debug(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  START");
                    // The download callback is fetched from the wrapper on every use and may be
                    // null; each branch then only logs an error.
                    if (BaiduSDKWrapper.getDownloadCallback(viewCallback.loadListener.adRequester.wrapper) != null) {
                        BaiduSDKWrapper.getDownloadCallback(viewCallback.loadListener.adRequester.wrapper).
                                onDownloadStart(viewCallback.adInfo);
                    } else {
                        Logger.error(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, the mCallback is null");
                    }
                    // Set whether or not a callback existed, so the start branch runs at most once
                    // per instance.
                    downloadStarted = true;
                }
                Logger.debug(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  ACTIVE");
                if (BaiduSDKWrapper.getDownloadCallback(viewCallback.loadListener.adRequester.wrapper) != null) {
                    BaiduSDKWrapper.getDownloadCallback(viewCallback.loadListener.adRequester.wrapper).
                            onDownloadProgress(viewCallback.adInfo, status);
                } else {
                    Logger.error(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, the mCallback is null");
                }
            } else if (status == 101) {
                //下载完成
                Logger.debug(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  FINISHED");
                if (BaiduSDKWrapper.getDownloadCallback(viewCallback.loadListener.adRequester.wrapper) != null) {
                    // Finish and failure pass the uuid with a null second argument, while start,
                    // progress and install pass the full adInfo.
                    BaiduSDKWrapper.getDownloadCallback(viewCallback.loadListener.adRequester.wrapper).
                            onDownloadFinished(viewCallback.adInfo.getUuid(), null);
                } else {
                    Logger.error(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, the mCallback is null");
                }
            } else if (status == 102) {
                //下载暂停
                Logger.debug(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  PAUSED");
            } else if (status == 103) {
                //安装完成
                Logger.debug(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  INSTALLED");
                if (BaiduSDKWrapper.getDownloadCallback(viewCallback.loadListener.adRequester.wrapper) != null) {
                    BaiduSDKWrapper.getDownloadCallback(viewCallback.loadListener.adRequester.wrapper).
                            onInstalled(viewCallback.adInfo);
                } else {
                    Logger.error(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, the mCallback is null");
                }
            } else if (status == 104) {
                Logger.debug(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  FAILED");
                if (BaiduSDKWrapper.getDownloadCallback(viewCallback.loadListener.adRequester.wrapper) != null) {
                    BaiduSDKWrapper.getDownloadCallback(viewCallback.loadListener.adRequester.wrapper).
                            onDownloadFailed(viewCallback.adInfo.getUuid(), null);
                } else {
                    Logger.error(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, the mCallback is null");
                }
            } else {
                // Any other status value is only logged, with the same FAILED text as 104 but
                // without notifying the callback.
                Logger.debug(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  FAILED");
            }
        }
    }

    @Override
    public void onAdClick() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "onAdClick");
        // Click reporting mirrors exposure: the UI-thread report only when a listener exists, the
        // dispatch always.
        if (viewCallback.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new NativeAdClickReporter(this));
        } else {
            Logger.debug(BaiduSDKWrapper.getLogTag(), "listener is null, not reaper_callback onClicked. uuid: "
                    + viewCallback.adInfo.getUuid());
        }
        AdClickEvent event = new AdClickEvent();
        event.adInfo = viewCallback.adInfo;
        event.eventType = 1;
        // Unlike the show event, the click event is not marked successful before dispatch.
        AdEventDispatcher.getInstance().dispatch(viewCallback.loadListener.adRequester.wrapper.context, event);
    }

    @Override
    public void onAdUnionClick() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "onAdUnionClick");
    }
}
