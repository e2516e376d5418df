/*
 * Exposes one loaded KsFeedAd to the app through the NativeExpressAdCallBack contract. Render
 * requests go back to the requester's notifyExpressRender with the policy listener from the load
 * listener. getExpressAdView builds the feed view with sound off and a FeedVideoPlayConfig, then
 * dispatches a show event. Win and loss notices are relayed to the ad. Rendering, release, both
 * dislike setups and view creation check isDestroyed first and return early; in that case view
 * creation returns null.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.View;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.ArgumentChecks;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.OnDislikeListener;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class FeedExpressAdCallBack extends NativeExpressAdCallBack {
    public final KsFeedAd ad;
    public final AdInfoBase base;
    /**
     * adInfo is the internal record used for the render and show events, while base is what
     * getAdInfo and getUUID expose.
     */
    public final AdInfo2 adInfo;
    public final FeedAdLoadListener loadListener;

    public FeedExpressAdCallBack(FeedAdLoadListener loadListener, KsFeedAd ad, AdInfoBase base, AdInfo2 adInfo) {
        this.loadListener = loadListener;
        this.ad = ad;
        this.base = base;
        this.adInfo = adInfo;
    }

    @Override
    public AdInfoBase getAdInfo() {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.getAdInfo");
        // Returns the AdInfoBase built for this ad, not the internal AdInfo2.
        return base;
    }

    @Override
    public String getUUID() {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.getUUID");
        return base.getUuid();
    }

    @Override
    public boolean isAdValidity() {
        // This delegates to the inherited isAdValidity overload with the fixed argument 60.
        return isAdValidity(60);
    }

    @Override
    public void renderView() {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.renderView");

        // A destroyed callback ignores render requests, so the policy listener is not called.
        if (isDestroyed()) {
            Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.render isDestroyed ignore");
            return;
        }

        // Rendering is delegated to the requester together with the policy's listener and this
        // ad's AdInfo2.
        KSSDKWrapper.KsAdRequester.notifyExpressRender(loadListener.adRequester, this, loadListener.policy.getListener(), adInfo);
    }

    @Override
    public void releaseAd() {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.releaseAd");
        // After the destroyed check nothing else is done, so releasing this callback does not
        // touch the KsFeedAd.
        if (isDestroyed()) {
            Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.releaseAd isDestroyed ignore");
            return;
        }
    }

    @Override
    public void setDislikeContext(Activity activity) {
        // This overload and the one below only perform the destroyed check. The activity and the
        // dislike listener are not stored.
        if (isDestroyed()) {
            Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isDestroyed ignore");
            return;
        }
    }

    @Override
    public void setDislikeContext(Activity views, OnDislikeListener listener) {
        if (isDestroyed()) {
            Logger.debug(KSSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isDestroyed ignore");
            return;
        }
    }

    @Override
    public View getExpressAdView() {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestFeedAd renderAdView");
        // The context check runs before the destroyed check, so it applies even to a destroyed
        // callback.
        ArgumentChecks.checkNotNull(loadListener.adRequester.wrapper.context, "context不能为null");
        if (isDestroyed()) {
            Logger.debug(KSSDKWrapper.getLogTag(), "requestNativeAd renderAdView isDestroyed return null");
            return null;
        }

        // The view is fetched first. Sound is then disabled and a FeedVideoPlayConfig built around
        // this callback is set on the same ad, before the view is returned.
        View contentView = ad.getFeedView(loadListener.adRequester.wrapper.context);
        ad.setVideoSoundEnable(false);
        FeedVideoPlayConfig videoPlayConfig = new FeedVideoPlayConfig(this);
        ad.setVideoPlayConfig(videoPlayConfig);
        // An AdShowEvent is dispatched on every call to getExpressAdView, not only on the first.
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, new AdShowEvent(adInfo));
        return contentView;
    }

    @Override
    public void sendLossNotification(int winEcpm, int lossReason, String adnId) {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestFeedAd#sendLossNotification price: " + winEcpm + ", reason: " + lossReason
                + ", adnId: " + adnId);

        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        adExposureFailedReason.winEcpm = winEcpm;
        // The winning price is passed through unchanged. The loss reason is mapped by ErrorMapper
        // for this SDK's name.
        ad.reportAdExposureFailed(
                ErrorMapper.mapLossReason(loadListener.adRequester.wrapper.getSdkName(), lossReason),
                adExposureFailedReason
        );
    }

    @Override
    public void sendWinNotification(int price, int secondEcpm) {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestFeedAd#sendWinNotification " + "price: " + price
                + ", secondPrice: " + secondEcpm);
        // The second price is used when it is positive. With price 100 and secondEcpm 80 the bid
        // is 80. With secondEcpm 0 it is 100.
        ad.setBidEcpm(secondEcpm > 0 ? secondEcpm : price);
    }
}
