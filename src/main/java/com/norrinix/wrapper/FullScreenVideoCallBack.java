/*
 * Wraps one loaded full-screen video for the app, reading readiness, the retry counter, the
 * timeout and the ad itself from the outer FullScreenVideoListener. renderView polls: once
 * videoReady is set it posts onRenderSuccess to the UI thread, and otherwise it reschedules itself
 * after 1000 ms, bumping retryCount until that reaches timeoutSeconds or videoDownloadFailed is
 * set. showInteractionAd dispatches a show event before calling show, and the bidding
 * notifications pass prices to the ad.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;

import shared.util.log.text.LogUtils2;

/**
 * Callback handed to the app for a loaded Baidu full-screen video. Render success waits until the
 * video is ready, checking once a second up to the listener's timeout; a failed video download
 * ends the wait without a callback.
 */
public class FullScreenVideoCallBack extends InteractionExpressAdCallBack {

    /**
     * Shared with the load listener: videoReady, videoDownloadFailed and timeoutSeconds are read
     * here, and retryCount is also incremented here.
     */
    public final BaiduSDKWrapper.BaiduAdRequester.FullScreenVideoListener outer;

    public FullScreenVideoCallBack(BaiduSDKWrapper.BaiduAdRequester.FullScreenVideoListener outer) {
        this.outer = outer;
    }

    private String adLog() {
        return "requestFullScreenVideoAd#";
    }

    @Override
    public void renderView() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), adLog() + "renderView");
        // With no app listener there is nobody to notify.
        if (outer.listener == null) {
            return;
        }
        if (outer.videoReady) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    outer.listener.onRenderSuccess(FullScreenVideoCallBack.this);
                    LogUtils2.logUuid(outer.adInfo, LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: "),
                            BaiduSDKWrapper.getLogTag());
                }
            });
        } else if (!outer.videoDownloadFailed && outer.retryCount < outer.timeoutSeconds) {
            // If retryCount starts at 0 and timeoutSeconds is 5, re-checks run at about 1 to 5
            // seconds, and a sixth not-ready call falls to the logging branch.
            outer.retryCount++;
            ThreadUtils.runOnUiThreadDelayed(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    // Re-enters renderView on the UI thread, so the null-listener check and the
                    // readiness check both run again on every pass.
                    renderView();
                }
            }, 1000);
        } else {
            // Reached once the download has failed or the retries are used up; the listener then
            // gets no render callback at all.
            LogUtils2.logUuid(outer.adInfo, LogUtils2.newBuilder(adLog() + "renderView video not ready, uuid: "),
                    BaiduSDKWrapper.getLogTag());
        }
    }

    @Override
    public boolean isAdValidity() {
        // Validity is the SDK ad's own readiness, not the isAdValidity(60) check the GroMore
        // callbacks use.
        return outer.fullScreenAd.isReady();
    }

    @Override
    public boolean showInteractionAd(Activity activity) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), adLog() + "showInteractionAd");
        // A destroyed callback returns false and dispatches no show event.
        if (isDestroyed()) {
            Logger.debug(BaiduSDKWrapper.getLogTag(), adLog() + "showInteractionAd isDestroyed ignore");
            return false;
        }
        // The show event is dispatched before show() runs, so it is reported even if show then
        // throws.
        AdEventDispatcher.getInstance().dispatch(outer.wrapper().context, new AdShowEvent(outer.adInfo));
        outer.fullScreenAd.show();
        return true;
    }

    @Override
    public void releaseAd() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), adLog() + "releaseAd");
    }

    @Override
    public void sendWinNotification(int ecpm, int secondEcpm) {
        LogUtils2.logPair(adLog() + "sendWinNotification price: ", ecpm, ", secondPrice: ", secondEcpm,
                BaiduSDKWrapper.getLogTag());
        // A zero or negative second price is not forwarded.
        outer.fullScreenAd.biddingSuccess(secondEcpm > 0 ? String.valueOf(secondEcpm) : "");
    }

    @Override
    public void sendLossNotification(int ecpm, int reason, String adnId) {
        LogUtils2.log(LogUtils2.newBuilder(adLog() + "sendLossNotification price: ", ecpm, ", reason: ",
                reason, ", adnId: "), adnId, BaiduSDKWrapper.getLogTag());
        // The loss reason is translated by ErrorMapper for this SDK's name and sent as a string.
        outer.fullScreenAd.biddingFail(String.valueOf(
                ErrorMapper.mapLossReason(outer.wrapper().getSdkName(), reason)));
    }
}
