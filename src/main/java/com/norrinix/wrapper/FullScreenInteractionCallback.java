/*
 * Gives the caller a handle on one loaded full-screen video ad. On a show request it dispatches an
 * AdShowEvent and schedules ShowFullScreenTask, which reads the package-visible ad field to
 * display the video in the given Activity. Validity is delegated to the inherited check, and
 * release and render requests only log.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;

/*package*/ class FullScreenInteractionCallback extends InteractionExpressAdCallBack {

    /*package*/ final TTFullScreenVideoAd ad;
    private final AdInfo2 adInfo;
    private final FullScreenLoadListener loadListener;

    /*package*/ FullScreenInteractionCallback(FullScreenLoadListener listener,
                                          AdInfo2 info, TTFullScreenVideoAd a) {
        loadListener = listener;
        adInfo = info;
        ad = a;
    }

    @Override
    public boolean isAdValidity() {
        // Delegates to the inherited isAdValidity overload with the argument 60.
        return isAdValidity(60);
    }

    @Override
    public boolean showInteractionAd(Activity activity) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#showInteractionAd");
        // A destroyed callback returns false without dispatching an event or showing anything.
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#showInteractionAd isDestroyed ignore");
            return false;
        }

        AdShowEvent showAdShowEvent = new AdShowEvent(adInfo);
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, showAdShowEvent);
        // The show itself is deferred to a UiTask. True is returned once the event is dispatched
        // and the task handed off, before the video is on screen.
        ThreadUtils.runOnUiThread(new ShowFullScreenTask(this, activity));
        return true;
    }

    @Override
    public void releaseAd() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#releaseAd");
    }

    @Override
    public void renderView() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#renderView auto cached, ignore");
    }
}
