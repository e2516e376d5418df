/*
 * Gives the caller a handle on one loaded full-screen video ad. Showing displays the ad directly
 * and dispatches an AdShowEvent. renderView supplies the render half of the gate in
 * InsertAdLoadListener, which together with caching triggers a single render-success notification.
 * Release only logs.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;

/*package*/ class InsertInteractionCallback extends InteractionExpressAdCallBack {

    private final AdInfo2 adInfo;
    /*package*/ final TTFullScreenVideoAd ad;
    private final InsertAdLoadListener loadListener;

    /*package*/ InsertInteractionCallback(InsertAdLoadListener listener,
                                          AdInfo2 info, TTFullScreenVideoAd a) {
        loadListener = listener;
        adInfo = info;
        ad = a;
    }

    @Override
    public boolean isAdValidity() {
        return isAdValidity(60);
    }

    @Override
    public boolean showInteractionAd(Activity activity) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress showInteractionAd. uuid: " + adInfo.getUuid());
        // Unlike FullScreenInteractionCallback, the video is shown on the calling thread without
        // consulting isDestroyed. True is returned whenever this method completes.
        ad.showFullScreenVideoAd(activity);

        AdShowEvent showAdShowEvent = new AdShowEvent(adInfo);
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, showAdShowEvent);
        return true;
    }

    @Override
    public void releaseAd() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress releaseAd, do nothing. uuid: " + adInfo.getUuid());
    }

    @Override
    public void renderView() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress renderView. uuid: " + adInfo.getUuid());
        // Set before cached is checked. If the video caches later, its callback sees rendered and
        // notifies; if it is already cached, the notification happens here.
        loadListener.rendered = true;
        if (loadListener.cached) {
            loadListener.notifyRenderSuccess();
        }
    }
}
