package com.norrinix.wrapper;

import com.norrinix.AdInfo2;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.BannerExpressAdCallBack;

/**
 * Delayed check whether the banner has been rendered.
 *
 * If it has not, {@link BannerExpressCallback#checkRenderResult} is called again, which
 * schedules the next check.
 */
public class RenderCheckTask implements Runnable {

    public final BannerExpressCallback callback;
    public final BannerExpressAdCallBack expressCallBack;
    public final AdInfo2 adInfo;

    public RenderCheckTask(BannerExpressCallback callback,
                    BannerExpressAdCallBack expressCallBack,
                    AdInfo2 adInfo) {
        this.callback = callback;
        this.expressCallBack = expressCallBack;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        // bannerLoaded is set by BannerInteractionListener.onRenderSuccess. Until then each run
        // asks checkRenderResult for another check, which stops once retryCount reaches 30.
        if (callback.adapter.bannerLoaded) {
            // With no listener, a loaded banner ends the polling and nothing is delivered.
            if (callback.adapter.listener != null) {
                ThreadUtils.runOnUiThread(new ExpressRenderSuccessTask(this));
            }
        } else {
            BannerExpressCallback.checkRenderResultFor(callback, adInfo, expressCallBack);
        }
    }
}
