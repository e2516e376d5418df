/*
 * Splash adapter, registered by SPI under advertiser 22, that loads through the dynamically loaded
 * plugin's bridge and defers display to the base adapter. On load it hands the base class a
 * callback, and the plugin ad is shown only once a container is supplied. Remaining plugin
 * callbacks map onto show, close, click and error events. Errors before a load report 20402 for a
 * missing bridge and 20412 for anything thrown.
 */
package com.pribefen.ads.uw.fl;

import android.app.Activity;

import com.yd.spi.SPI;
import com.pribefen.ads.uw.base.adapter.AdViewSpreadAdapter;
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
public class FlSpreadAdapter extends AdViewSpreadAdapter implements BiddingResult {

    private static final String TAG = CommConstant.getClassTag("FL",FlSpreadAdapter.class);

    /**
     * Plugin-side ad handle. It is still read inside the show callback, so a destroy before that
     * callback makes it a no-op.
     */
    private IFlAd mFlAd;

    @Override
    public void biddingResult(boolean isWin, int outPrice, int secondECPM, int reason) {
        // The reason argument is not forwarded.
        if (mFlAd != null) {
            mFlAd.biddingResult(isWin, outPrice, secondECPM);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cached splash ads keep their handle for a later show; others are released here.
        if (mFlAd != null && !isCache()) {
            mFlAd.destroy();
            mFlAd = null;
        }
    }

    @Override
    public void handle(final Activity activity) {
        LogcatUtil.d(TAG, "handle");
        try {
            IFlDynamicBridge bridge = FlAdManagerHolder.getBridge(getContext());
            if (bridge == null) {
                disposeError(YdError.create(20402, "plugin not ready"));
                return;
            }
            // init follows the bridge check and precedes the load request.
            FlAdManagerHolder.init(getContext(), getAppId());
            mFlAd = bridge.loadSplash(activity, getPosId(), getAdSource().req_id,
                    new IFlDynamicBridge.SplashListener() {
                @Override
                public void onLoaded(int ecpm) {
                    LogcatUtil.d(TAG, "onSplashAdLoad");
                    // eCPM is applied only for client-side bidding sources, and before the loaded
                    // event is raised.
                    if (getAdSource().isC2SBidAd) {
                        setECPM(ecpm);
                    }
                    // Passes no view; the lambda runs when the base adapter has a container. At
                    // that point the ad is shown with the activity captured in handle().
                    onSpreadLoadedEvent(null, spreadContainer -> {
                        if (mFlAd != null) {
                            mFlAd.show(activity, spreadContainer);
                        }
                    });
                }

                @Override
                public void onShow() {
                    LogcatUtil.d(TAG, "onAdDisplay");
                    onShowEvent();
                }

                @Override
                public void onClose() {
                    LogcatUtil.d(TAG, "onAdClose");
                    onClosedEvent();
                }

                @Override
                public void onClick() {
                    LogcatUtil.d(TAG, "onAdClicked");
                    onClickedEvent();
                }

                @Override
                public void onFailed(int code, String message) {
                    // Plugin failures keep the plugin's own code and message.
                    disposeError(YdError.create(code, message));
                }
            });
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            // Anything thrown while getting the bridge or loading is reported as 20412.
            disposeError(YdError.create(20412, "plugin not ready"));
        }
    }
}
