/*
 * Banner adapter, registered by SPI under advertiser 22, that loads ads through a bridge supplied
 * by a dynamically loaded plugin. handle() gets the bridge, initialises the holder, requests a
 * banner and maps the plugin's listener callbacks onto the base adapter's events. The returned
 * IFlAd handle is kept for bidding results and teardown. Errors before a load report 20402 when
 * the bridge is missing and 20412 for anything thrown.
 */
package com.pribefen.ads.uw.fl;

import android.app.Activity;
import android.view.View;

import com.yd.spi.SPI;
import com.pribefen.ads.uw.base.adapter.AdViewBannerAdapter;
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
public class FlBannerAdapter extends AdViewBannerAdapter implements BiddingResult {

    private static final String TAG = CommConstant.getClassTag("FL",FlBannerAdapter.class);

    /**
     * Plugin-side ad handle. It is null until handle() returns and again after release.
     */
    private IFlAd mFlAd;

    @Override
    public void biddingResult(boolean isWin, int outPrice, int secondECPM, int reason) {
        // The reason argument is dropped; only the win flag and prices reach the plugin.
        if (mFlAd != null) {
            mFlAd.biddingResult(isWin, outPrice, secondECPM);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // A cached ad keeps its plugin handle; only a non-cached one is released here.
        if (mFlAd != null && !isCache()) {
            mFlAd.destroy();
            mFlAd = null;
        }
    }

    @Override
    public void handle(Activity activity) {
        LogcatUtil.d(TAG, "handle");
        try {
            // A repeated handle() first releases the previous banner, so one adapter never holds
            // two plugin ads.
            if (mFlAd != null) {
                mFlAd.destroy();
                mFlAd = null;
            }
            IFlDynamicBridge bridge = FlAdManagerHolder.getBridge(getContext());
            if (bridge == null) {
                disposeError(YdError.create(20402, "plugin not ready"));
                return;
            }
            // init runs only once the bridge is known to exist, and always before the load
            // request.
            FlAdManagerHolder.init(getContext(), getAppId());
            mFlAd = bridge.loadBanner(activity, getPosId(), getAdSource().req_id, getWidth(), getHeight(),
                    new IFlDynamicBridge.BannerListener() {
                @Override
                public void onLoaded(View bannerView, int ecpm) {
                    LogcatUtil.d(TAG, "onADReceive");
                    // The plugin's eCPM is applied only for client-side bidding sources.
                    if (getAdSource().isC2SBidAd) {
                        setECPM(ecpm);
                    }
                    // A null view is ignored without raising an error, so the request then reports
                    // neither loaded nor failed.
                    if (bannerView != null) {
                        onLoadedEvent(bannerView);
                    }
                }

                @Override
                public void onClose() {
                    LogcatUtil.d(TAG, "onClosed");
                    onClosedEvent();
                }

                @Override
                public void onClick() {
                    LogcatUtil.d(TAG, "onAdClick");
                    onClickedEvent();
                }

                @Override
                public void onShow() {
                    LogcatUtil.d(TAG, "onAdExposure");
                    onShowEvent();
                }

                @Override
                public void onFailed(int code, String message) {
                    disposeError(new YdError(code, message));
                }
            });
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            // Any throw from the bridge, init or load is reported as 20412, so mFlAd may stay
            // null.
            disposeError(YdError.create(20412, "plugin not ready"));
        }
    }
}
