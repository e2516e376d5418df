/*
 * Exposes one loaded KsDrawAd to the app through the DrawFeedExpressAdCallBack contract. It
 * returns the SDK's draw view, built with the wrapper's context, and reports rendering as done
 * straight to the client listener. Win and loss notices are relayed to the ad. DrawAdLoadListener
 * creates it and supplies the listener and context.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.DrawFeedExpressAdCallBack;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class DrawExpressAdCallBack extends DrawFeedExpressAdCallBack {
    public final KsDrawAd ad;
    public final AdInfoBase base;
    public final DrawAdLoadListener loadListener;

    public DrawExpressAdCallBack(DrawAdLoadListener loadListener, KsDrawAd ad, AdInfoBase base) {
        this.loadListener = loadListener;
        this.ad = ad;
        this.base = base;
    }

    @Override
    public String getUUID() {
        return base.getUuid();
    }

    @Override
    public boolean isAdValidity() {
        // This delegates to the inherited isAdValidity overload with the fixed argument 60.
        return isAdValidity(60);
    }

    @Override
    public void renderView() {
        // No layout work happens here. Rendering is reported as successful at once, with this
        // callback as the argument.
        loadListener.listener.onRenderSuccess(this);
    }

    @Override
    public View getExpressAdView() {
        // Each call asks the SDK for the draw view using the wrapper's context.
        return ad.getDrawView(loadListener.adRequester.wrapper.context);
    }

    @Override
    public void resumeVideo() {

    }

    @Override
    public void sendLossNotification(int winEcpm, int lossReason, String adnId) {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestDrawFeedExpressAd#sendLossNotification price: " + winEcpm + ", reason: " + lossReason
                + ", adnId: " + adnId);

        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        // The winning price is passed through unchanged. The loss reason is translated by
        // ErrorMapper for this SDK's name before it is reported.
        adExposureFailedReason.winEcpm = winEcpm;
        ad.reportAdExposureFailed(
                ErrorMapper.mapLossReason(loadListener.adRequester.wrapper.getSdkName(), lossReason),
                adExposureFailedReason
        );
    }

    @Override
    public void sendWinNotification(int price, int secondEcpm) {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestDrawFeedExpressAd#sendWinNotification " + "price: " + price
                + ", secondPrice: " + secondEcpm);
        // The ad is charged the second price when there is one. With price 100 and secondEcpm 80
        // the bid is 80. With secondEcpm 0 or below it is 100.
        ad.setBidEcpm(secondEcpm > 0 ? secondEcpm : price);
    }

    @Override
    public void releaseAd() {
    }
}
