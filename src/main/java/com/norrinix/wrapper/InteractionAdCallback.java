/*
 * Adapts a loaded KsInterstitialAd to the host's interstitial callback contract, keeping the load
 * listener, the ad and its AdInfo2 fixed from construction. renderView posts an
 * InteractionRenderTask to the UI thread, but only when the load listener has a listener attached.
 * showInteractionAd dispatches an AdShowEvent and then opens the ad with a play config built from
 * the requester's mute flag and the activity's orientation. The two bidding methods pass price
 * outcomes straight to the ad object.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import shared.util.log.text.LogUtils2;


public class InteractionAdCallback extends InteractionExpressAdCallBack {

    public final AdInfo2 adInfo;

    public final KsInterstitialLoadListener loadListener;

    public final KsInterstitialAd interstitialAd;

    public InteractionAdCallback(KsInterstitialLoadListener ksInterstitialLoadListener, KsInterstitialAd ksInterstitialAd, AdInfo2 adInfo2) {
        this.loadListener = ksInterstitialLoadListener;
        this.interstitialAd = ksInterstitialAd;
        this.adInfo = adInfo2;
    }

    @Override
    public boolean isAdValidity() {
        // Passes 60 to the inherited overload, which decides what the number is measured against.
        return isAdValidity(60);
    }

    @Override
    public void releaseAd() {
        // Only logs; the ad stays referenced through the final field, so nothing is freed here.
        Logger.debug(KSSDKWrapper.getLogTag(), "requestInteractionExpressAd onInterstitialAdLoad#releaseAd");
    }

    @Override
    public void renderView() {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestInteractionExpressAd onInterstitialAdLoad#renderView");
        // With no host listener there is nobody to tell about the render, so no task is posted.
        if (this.loadListener.listener != null) {
            // The same object is passed twice: the task reads the load listener and AdInfo2 from
            // the first argument and hands the second to onRenderSuccess.
            ThreadUtils.runOnUiThread(new InteractionRenderTask(this, this));
        }
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        // adnId appears only in this log line and is not forwarded to the SDK.
        Logger.debug(KSSDKWrapper.getLogTag(), LogUtils2.newBuilder("requestNativeAd#sendLossNotification price: ", price, ", reason: ", reason, ", adnId: ").append(adnId).toString());
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        adExposureFailedReason.winEcpm = price;
        // The reason is mapped to the SDK's reason code through the wrapper's SDK name. The price
        // is sent as the winning price.
        this.interstitialAd.reportAdExposureFailed(ErrorMapper.mapLossReason(this.loadListener.adRequester.wrapper.getSdkName(), reason), adExposureFailedReason);
    }

    @Override
    public void sendWinNotification(int price, int secondPrice) {
        LogUtils2.logPair("requestNativeAd#sendWinNotification price: ", price, ", secondPrice: ", secondPrice, KSSDKWrapper.getLogTag());
        // The SDK is given the second price when it is positive, otherwise this ad's own price.
        // For example, price 500 with secondPrice 300 sends 300, and secondPrice 0 sends 500.
        this.interstitialAd.setBidEcpm(secondPrice > 0 ? secondPrice : price);
    }

    @Override
    public boolean showInteractionAd(Activity activity) {
        // Sound is enabled exactly when the ad config is not muted.
        boolean volumeOn = !this.loadListener.adRequester.adConfig.isMute();
        Logger.debug(KSSDKWrapper.getLogTag(), LogUtils2.newBuilder("requestInteractionExpressAd onInterstitialAdLoad#showInteractionAd. uuid: ").append(this.adInfo.getUuid()).append(", volumeOn : ").append(volumeOn).toString());
        // A destroyed callback returns false before any event is dispatched or any SDK call is
        // made.
        if (isDestroyed()) {
            Logger.debug(KSSDKWrapper.getLogTag(), "requestInteractionExpressAd onInterstitialAdLoad#showInteractionAd isDestroyed ignore");
            return false;
        }
        // The show event goes out before the SDK call, so it is recorded even if the SDK then
        // fails to display the ad.
        AdEventDispatcher.getInstance().dispatch(this.loadListener.adRequester.wrapper.context, new AdShowEvent(this.adInfo));
        // Landscape only when the activity requested SCREEN_ORIENTATION_LANDSCAPE.
        // Sensor or reverse landscape count as portrait.
        this.interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(volumeOn).skipThirtySecond(false).showLandscape(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE).build());
        // true only means the show was requested from the SDK.
        return true;
    }
}
