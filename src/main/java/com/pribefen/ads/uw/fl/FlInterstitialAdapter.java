/*
 * Interstitial adapter, registered by SPI under advertiser 22, backed by the dynamically loaded
 * plugin's bridge. handle() only loads the ad, and showInterstitial later displays it through the
 * kept IFlAd handle, so show must follow a load that returned a handle. Plugin callbacks become
 * the base adapter's loaded, show, click, close and error events. Errors before a load report
 * 20402 for a missing bridge and 20412 for anything thrown.
 */
package com.pribefen.ads.uw.fl;

import android.app.Activity;

import com.yd.spi.SPI;
import com.pribefen.ads.uw.base.adapter.AdViewInterstitialAdapter;
import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.bidding.BiddingResult;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.fl.IFlAd;
import com.pribefen.ads.uw.dynamic.fl.IFlDynamicBridge;
import com.pribefen.ads.uw.fl.config.FlAdManagerHolder;

@Advertiser(22)
@SPI(AdapterAPI.class)
public class FlInterstitialAdapter extends AdViewInterstitialAdapter implements BiddingResult {

    private static final String TAG = CommConstant.getClassTag("FL",FlInterstitialAdapter.class);

    /**
     * Plugin-side ad handle that show, bidding and destroy act on. It is null before a load and
     * after release.
     */
    private IFlAd mFlAd;

    @Override
    public void biddingResult(boolean isWin, int outPrice, int secondECPM, int reason) {
        // Only the win flag and prices are forwarded; the reason argument is dropped.
        if (mFlAd != null) {
            mFlAd.biddingResult(isWin, outPrice, secondECPM);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // A cached ad keeps its handle for a later show; otherwise it is released here.
        if (mFlAd != null && !isCache()) {
            mFlAd.destroy();
            mFlAd = null;
        }
    }

    @Override
    public void handle(final Activity activity) {
        LogcatUtil.d(TAG, "handle");
        try {
            // Unlike the banner adapter, an earlier handle is not released first; the new result
            // simply replaces mFlAd.
            IFlDynamicBridge bridge = FlAdManagerHolder.getBridge(getContext());
            if (bridge == null) {
                disposeError(YdError.create(20402, "plugin not ready"));
                return;
            }
            FlAdManagerHolder.init(getContext(), getAppId());
            mFlAd = bridge.loadInterstitial(activity, getPosId(), getAdSource().req_id,
                    new IFlDynamicBridge.InterstitialListener() {
                @Override
                public void onLoaded(int ecpm) {
                    LogcatUtil.d(TAG, "onAdReady");
                    if (getAdSource().isC2SBidAd) {
                        setECPM(ecpm);
                    }
                    onLoadedEvent();
                }

                @Override
                public void onShow() {
                    LogcatUtil.d(TAG, "onAdDisplay");
                    onShowEvent();
                }

                @Override
                public void onClick() {
                    LogcatUtil.d(TAG, "onAdClicked");
                    onClickedEvent();
                    // After the click event is reported, the base adapter is asked to check
                    // whether a re-request is due, using the activity captured in handle().
                    checkReRequest(activity);
                }

                @Override
                public void onClose() {
                    LogcatUtil.d(TAG, "onAdClosed");
                    onClosedEvent();
                }

                @Override
                public void onFailed(int code, String message) {
                    disposeError(new YdError(code, message));
                }
            });
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            disposeError(YdError.create(20412, "plugin not ready"));
        }
    }

    @Override
    public void showInterstitial(Activity activity) {
        LogcatUtil.d(TAG, "showInterstitialAd activity");
        if (mFlAd != null) {
            // No container is passed, so the plugin decides where the ad is displayed. Calling
            // this before a load does nothing.
            mFlAd.show(activity, null);
        }
    }
}
