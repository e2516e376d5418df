package com.norrinix.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.CoverInfo;
import com.norrinix.CreativeInfo;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.ReaperSplashManager;
import com.norrinix.loader.listener.SplashAdCallBack;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import shared.util.log.text.LogUtils2;


/**
 * Holds one loaded splash ad and its AdInfo2, for bidding notices and for showing it later into
 * the policy's container.
 */
public class KsSplashAdCallback extends SplashAdCallBack {

    public final AdInfo2 adInfo;

    public final SplashLoadListener loadListener;

    public final KsSplashScreenAd splashScreenAd;

    public KsSplashAdCallback(SplashLoadListener splashLoadListener, KsSplashScreenAd ksSplashScreenAd, AdInfo2 adInfo2) {
        this.loadListener = splashLoadListener;
        this.splashScreenAd = ksSplashScreenAd;
        this.adInfo = adInfo2;
    }

    @Override
    public boolean isAdValidity() {
        return isAdValidity(60);
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        Logger.debug(KSSDKWrapper.getLogTag(), LogUtils2.newBuilder("requestNativeAd#sendLossNotification price: ", price, ", reason: ", reason, ", adnId: ").append(adnId).toString());
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        adExposureFailedReason.winEcpm = price;
        // The loss reason is mapped to the SDK's code through the wrapper's SDK name. The price is
        // sent as the winning price.
        this.splashScreenAd.reportAdExposureFailed(ErrorMapper.mapLossReason(this.loadListener.requester.wrapper.getSdkName(), reason), adExposureFailedReason);
    }

    @Override
    public void sendWinNotification(int price, int secondPrice) {
        LogUtils2.logPair("requestNativeAd#sendWinNotification price: ", price, ", secondPrice: ", secondPrice, KSSDKWrapper.getLogTag());
        // Bids the second price when it is positive, else the own price. For example, (500, 320)
        // bids 320 and (500, 0) bids 500.
        this.splashScreenAd.setBidEcpm(secondPrice > 0 ? secondPrice : price);
    }

    @Override
    public void showSplashAd() {
        CreativeInfo creative = this.adInfo.getBiddingInfo().getCreativeInfo(true);
        // A missing creative yields an empty ad id, which is still passed to the validity check.
        String adId = creative != null ? creative.getAdId() : "";
        ReaperSplashManager.getInstance().checkSplashViewValid(this.loadListener.activity, this.loadListener.splashPolicy, adId, this.adInfo);
        ViewGroup adContainer = this.loadListener.splashPolicy.getAdContainer();
        if (adContainer == null) {
            // Without a container nothing is shown, no present callback fires and no show event is
            // dispatched.
            return;
        }
        // Clears earlier content so only this ad sits in the container.
        adContainer.removeAllViews();
        View view = this.splashScreenAd.getView(this.loadListener.activity, new KsSplashInteractionListener(this));
        if (this.loadListener.adListener != null) {
            ThreadUtils.runOnUiThread(new SplashPresentTask(this));
        }
        // Wraps the ad view in a FrameLayout that fills the container.
        FrameLayout frameLayout = new FrameLayout(this.loadListener.activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        adContainer.addView(frameLayout);
        frameLayout.addView(view);
        CoverInfo coverInfo = this.adInfo.getBiddingInfo().getCoverInfo();
        boolean showCover = true;
        if (coverInfo == null || !coverInfo.isShow()) {
            showCover = false;
        }
        if (showCover) {
            // The cover is attached only when CoverInfo exists and is enabled, and only after
            // layout via post.
            view.post(new SplashCoverAttachTask(this, adContainer, coverInfo, view));
        }
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, new AdShowEvent(this.adInfo));
    }
}
