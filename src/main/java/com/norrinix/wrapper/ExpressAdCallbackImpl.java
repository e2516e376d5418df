/*
 * Serves as the app-facing handle for one loaded express interstitial, answering validity checks,
 * showing the ad and relaying bidding results to the SDK ad held by its InterstitialAdListener.
 * Render success is reported at once when the ad is ready or its video has downloaded. Otherwise
 * checkAdCached starts polling through ReadyCheckTask, which calls back in for each further round.
 * The poll counter and download flags live on the shared InterstitialAdListener, so they carry
 * over from one poll to the next for the same ad.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.BackgroundTaskExecutor;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import shared.util.log.text.LogUtils2;


public class ExpressAdCallbackImpl extends InteractionExpressAdCallBack {

    public ExpressAdCallbackImpl(InterstitialAdListener outer) {
        this.outer = outer;
    }
    public final InterstitialAdListener outer;

    @Override
    public void renderView() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), adLog() + "renderView");
        // With no app listener there is nobody to notify, so neither the immediate report nor
        // polling starts.
        if(outer.listener == null) return;

        if(outer.ad.isReady() || outer.videoDownloadSuccess) {
            // This object is passed both as the owner and as the callback handed to
            // onRenderSuccess.
            ThreadUtils.runOnUiThread(new RenderSuccessReporter(this, this));
        } else {
            checkAdCached(outer.ad, outer.adInfo, this);
        }
    }

    private String adLog() {
        return "requestInteractionExpressAd onInterstitialAdLoad#";
    }

    /**
     * A static bridge that lets ReadyCheckTask re-enter the private polling method for another
     * round.
     */
    public static void checkAdCachedFrom(ExpressAdCallbackImpl owner, ExpressInterstitialAd ad, AdInfo2 adInfo, InteractionExpressAdCallBack adCallback) {
        owner.checkAdCached(ad, adInfo, adCallback);
    }

    // Polls the ad's ready state every 500 ms until it is cached, the download fails or the retry limit is hit
    private void checkAdCached(final ExpressInterstitialAd ad, final AdInfo2 adInfo, final InteractionExpressAdCallBack adCallback) {
        LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("checkAdCached. uuid: "), BaiduSDKWrapper.getLogTag());

        if(outer.videoDownloadFailed) {
            LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("checkAdCached.isDownloadFail is true uuid: "),
                    BaiduSDKWrapper.getLogTag());
            return;
        }

        if(outer.checkCount >= outer.maxCheckCount) {
            LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("checkAdCached.checkTimes has reached 30, uuid:"),
                    BaiduSDKWrapper.getLogTag());
            return;
        }

        // The count is raised before scheduling. With maxCheckCount 30, calls at counts 0 to 29
        // each schedule a check 500 ms later, and the call that finds 30 stops, so waiting adds up
        // to about 15 seconds.
        outer.checkCount++;
        BackgroundTaskExecutor.executeDelayed(new ReadyCheckTask(this, ad, adCallback, adInfo), 500);
    }

    @Override
    public boolean isAdValidity() {
        return outer.ad.isReady();
    }

    @Override
    public boolean showInteractionAd(Activity activity) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), adLog() + "showInteractionAd");
        if(isDestroyed()) {
            Logger.debug(BaiduSDKWrapper.getLogTag(), adLog() + "showInteractionAd isDestroyed ignore");
            return false;
        }

        // The show event is dispatched before the SDK show call, and true means only that a show
        // was requested.
        AdEventDispatcher.getInstance().dispatch(outer.requester.wrapper.context, new AdShowEvent(outer.adInfo));
        outer.ad.show(activity);
        return true;
    }

    @Override
    public void releaseAd() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), adLog() + "releaseAd");
    }

    @Override
    public void sendWinNotification(int ecpm, int win_ecpm) {
        LogUtils2.logPair("requestInteractionExpressAd#sendWinNotification price: ", ecpm,
                ", secondPrice: ", win_ecpm, BaiduSDKWrapper.getLogTag());
        // When win_ecpm is 0 or negative an empty string is sent. For example, win_ecpm 250 sends
        // "250".
        String secPrice = "";
        if(win_ecpm > 0) {
            secPrice = String.valueOf(win_ecpm);
        }
        outer.ad.biddingSuccess(secPrice);
    }

    @Override
    public void sendLossNotification(int ecpm, int reason, String winUrl) {
        LogUtils2.log(LogUtils2.newBuilder("requestInteractionExpressAd#sendLossNotification price: ",
                ecpm, ", reason: ", reason, ", adnId: "), winUrl, BaiduSDKWrapper.getLogTag());
        BaiduSDKWrapper wrapper = outer.requester.wrapper;
        // The raw reason is translated by the mapper for this SDK's name and sent as a decimal
        // string, while winUrl is only logged.
        int mapperWinUrl = ErrorMapper.mapLossReason(wrapper.getSdkName(), reason);
        outer.ad.biddingFail(String.valueOf(mapperWinUrl));
    }
}
