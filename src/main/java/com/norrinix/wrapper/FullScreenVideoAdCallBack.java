/*
 * Wraps one loaded full-screen video ad as an interaction callback, using the owning
 * FullScreenVideoLoadListener for config, context and the listener that receives render results.
 * renderView reports success on the UI thread at once when the ad is enabled, or else hands off to
 * the shared cache check. showInteractionAd dispatches a show event and starts playback unless the
 * callback is destroyed. Win and loss notifications feed bidding outcomes back into the ad itself.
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
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import shared.util.log.text.LogUtils2;


public class FullScreenVideoAdCallBack extends InteractionExpressAdCallBack {
    public final FullScreenVideoLoadListener loadListener;
    public final KsFullScreenVideoAd ad;
    public final AdInfo2 adInfo;

    public FullScreenVideoAdCallBack(FullScreenVideoLoadListener loadListener,
                                     KsFullScreenVideoAd ad,
                                     AdInfo2 adInfo) {
        this.loadListener = loadListener;
        this.ad = ad;
        this.adInfo = adInfo;
    }

    @Override
    public boolean showInteractionAd(final Activity activity) {
        // True when the ad config is not mute; it is logged as volumeOn and passed as the
        // sound-enable flag below.
        final boolean muted = !loadListener.adRequester.adConfig.isMute();
        Logger.debug(KSSDKWrapper.getLogTag(),
                LogUtils2.newBuilder("requestInteractionExpressAd onInterstitialAdLoad#showInteractionAd. uuid: ")
                        .append(adInfo.getUuid()).append(", volumeOn : ").append(muted).toString());

        // A destroyed callback returns false before the show event is dispatched or playback
        // starts, so nothing is reported for it.
        if (isDestroyed()) {
            Logger.debug(KSSDKWrapper.getLogTag(),
                    "requestInteractionExpressAd onInterstitialAdLoad#showInteractionAd isDestroyed"
                    + " ignore");
            return false;
        }

        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context,
                new AdShowEvent(adInfo));

        // showLandscape is true only when the activity's requested orientation equals
        // SCREEN_ORIENTATION_LANDSCAPE exactly; any other value, sensor landscape included, gives
        // false.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(muted)
                .showLandscape(activity.getRequestedOrientation()
                        == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .build();
        ad.showFullScreenVideoAd(activity, config);
        return true;
    }

    @Override
    public void releaseAd() {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestInteractionExpressAd onInterstitialAdLoad#releaseAd");
    }

    @Override
    public boolean isAdValidity() {
        // Delegates to the inherited overload with the argument 60.
        return isAdValidity(60);
    }

    @Override
    public void sendWinNotification(int price, int secondPrice) {
        LogUtils2.logPair("requestNativeAd#sendWinNotification price: ", price,
                ", secondPrice: ",
                secondPrice, KSSDKWrapper.getLogTag());
        // The second price is used when positive, else the bid price: price 500 with secondPrice
        // 300 sets 300, and with secondPrice 0 sets 500.
        ad.setBidEcpm(secondPrice > 0 ? secondPrice : price);
    }

    @Override
    public void sendLossNotification(int winEcpm, int adnId, String country) {
        Logger.debug(KSSDKWrapper.getLogTag(), LogUtils2.newBuilder("requestNativeAd#sendLossNotification price: ",
                winEcpm,
                ", reason: ", adnId,
                ", adnId: ").append(country).toString());
        // Only the winning ecpm goes into the reason; country is only logged, and adnId picks the
        // loss reason through ErrorMapper together with this SDK's name.
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        adExposureFailedReason.winEcpm = winEcpm;
        ad.reportAdExposureFailed(ErrorMapper.mapLossReason(loadListener.adRequester
                        .wrapper.getSdkName(),
                adnId),
                adExposureFailedReason);
    }

    @Override
    public void renderView() {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestFullScreenVideo onInterstitialAdLoad#renderView");
        // With no listener nothing is rendered or reported; otherwise this object is passed as
        // both the adCallback and the callback of the success task.
        if (loadListener.listener != null) {
            if (ad.isAdEnable()) {
                ThreadUtils.runOnUiThread(new InterstitialRenderSuccessTask(this, this));
            } else {
                FullScreenVideoLoadListener.startCheckAdCached(loadListener, this.ad, this.adInfo, this);
            }
        }
    }
}
