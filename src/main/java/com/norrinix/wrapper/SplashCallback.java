/*
 * Exposes a loaded splash ad to the loading layer: it checks validity, sends bidding win and loss
 * notices, and draws the ad into the handler's container. Each method reaches requester.splashAd
 * through the handler, which is the object onADLoaded read its eCPM from.
 */
package com.norrinix.wrapper;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.ReaperSplashManager;
import com.norrinix.loader.listener.SplashAdCallBack;
import com.norrinix.wrapper.GDTSDKWrapper.GdtAdRequester;
import shared.util.log.text.LogUtils2;


public class SplashCallback extends SplashAdCallBack {
    public final SplashAdHandler handler;

    public SplashCallback(SplashAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean isAdValidity() {
        return handler.requester.splashAd.isValid();
    }

    @Override
    public void sendWinNotification(int price, int secondPrice) {
        LogUtils2.logPair("requestSplashAd#sendWinNotification price: ", price, ", secondPrice: ", secondPrice,
                GDTSDKWrapper.getLogTag());
        // Reports the second price when it is positive, otherwise the bid price. With price 400
        // and secondPrice 250 it sends 250; with secondPrice 0 it sends 400.
        if (secondPrice > 0) {
            handler.requester.splashAd.sendWinNotification(secondPrice);
        } else {
            handler.requester.splashAd.sendWinNotification(price);
        }
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        String tag = GDTSDKWrapper.getLogTag();
        LogUtils2.log(LogUtils2.newBuilder("requestSplashAd#sendLossNotification price: ", price,
                ", reason: ", reason, ", adnId: "), adnId, tag);
        GdtAdRequester requester = handler.requester;
        // The reason code is mapped for this SDK by ErrorMapper; price and adnId are passed
        // through unchanged.
        requester.splashAd.sendLossNotification(price, ErrorMapper.mapLossReason(requester.wrapper.getSdkName(), reason), adnId);
    }

    @Override
    public void showSplashAd() {
        // Starts empty so a null creative still gives the view check a non-null source id.
        String splashParams = "";
        if (handler.creative != null) {
            splashParams = handler.creative.getSourceId();
        }
        // Runs before the container is cleared and drawn into, using the same activity, policy and
        // adInfo the handler was built with.
        ReaperSplashManager.getInstance().checkSplashViewValid(handler.activity, handler.policy, splashParams,
                handler.adInfo);
        // Clears any previous children before showAd adds the splash to the container.
        handler.container.removeAllViews();
        handler.requester.splashAd.showAd(handler.container);
        if (handler.listener != null) {
            ThreadUtils.runOnUiThread(new SplashPresentRunnable(this));
        } else {
            String tag = GDTSDKWrapper.getLogTag();
            StringBuilder builder =
                    LogUtils2.newBuilder("listener is null, not reaper_callback onSplashAdPresent. uuid: ");
            LogUtils2.logUuid(handler.adInfo, builder, tag);
        }

        // Dispatched with or without a listener, right after showAd is called.
        AdShowEvent event = new AdShowEvent(handler.adInfo);
        AdEventDispatcher.getInstance().dispatch(handler.requester.wrapper.context, event);
    }
}
