/*
 * Wraps one Baidu NativeResponse for the loader's native-ad API: it renders the ad view, registers
 * it for clicks and exposure, checks availability, and forwards bidding results to Baidu.
 * Registration hands the stored adView to the SDK, and only renderAdView sets that view, so
 * rendering comes first. Registration waits for the screen to be on: while it is off and the ad is
 * still available, a ScreenWakeTask is posted 200 ms later on a lazily created Handler.
 * Interaction events are then handled by an AdInteractionCallback built around this object.
 */
package com.norrinix.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.norrinix.AdInfo2;
import com.norrinix.ArgumentChecks;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.view.NativeAdViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度原生广告的渲染、交互注册与竞价通知封装。
 */
public class NativeAdViewCallBack extends SimpleNativeAdCallBack {

    /**
     * Created on the first screen-off retry, bound to the calling thread's looper, and reused for
     * later retries.
     */
    public Handler handler;
    /**
     * Set by renderAdView; stays null if no layout was inflated.
     */
    public View adView;
    public final NativeAdLoadListener loadListener;
    public final NativeResponse response;
    public final AdInfo2 adInfo;

    public NativeAdViewCallBack(NativeAdLoadListener loadListener, NativeResponse response, AdInfo2 info) {
        this.loadListener = loadListener;
        this.response = response;
        this.adInfo = info;
    }

    /**
     * Static entry point so code outside this class can re-run the private screen-state check.
     */
    public static void retryRegisterForScreenState(NativeAdViewCallBack callBack, PowerManager pm) {
        callBack.registerForScreenState(pm);
    }

    @Override
    public boolean isAdValidity() {
        // Availability is decided by the Baidu SDK for the wrapper's context; unlike
        // isNativeAdLoaded, this check ignores the destroyed state.
        return response.isAdAvailable(loadListener.adRequester.wrapper.context);
    }

    @Override
    public synchronized boolean isNativeAdLoaded() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "isNativeAdLoaded");
        if (isDestroyed()) {
            Logger.debug(BaiduSDKWrapper.getLogTag(), "isNativeAdLoaded isDestroyed return false");
            return false;
        }
        return response.isAdAvailable(loadListener.adRequester.wrapper.context);
    }

    @Override
    public void registerViewForInteraction() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction");
        PowerManager pm = (PowerManager) loadListener.adRequester.wrapper.context.
                getSystemService(Context.POWER_SERVICE);
        registerForScreenState(pm);
    }

    @Override
    public synchronized void releaseAd() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "releaseAd nothing");
    }

    /**
     * 在此接口中进行自渲染，然后将produce的view返回。
     * @param context 上下文
     * @param nativeViewBinder NativeViewBinder信息。
     * @param renderListener 渲染时候监听。
     * @return produce的view。
     */
    @Override
    public View renderAdView(Context context, NativeViewBinder nativeViewBinder,
                             NativeAdRenderListener renderListener) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd renderAdView");
        ArgumentChecks.checkNotNull(context, "context不能为null");
        ArgumentChecks.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");
        // Returns null instead of a view when destroyed, already shown, or when the holder reports
        // no layout to inflate.
        if (isDestroyed()) {
            Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd renderAdView isAdShown return null");
            return null;
        }
        NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder(context, nativeViewBinder,
                loadListener.listener, this, renderListener);
        if (!nativeAdViewHolder.isInflateLayout()) {
            Logger.error(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView adView is null");
            return null;
        }
        adView = nativeAdViewHolder.inflate();
        return adView;
    }

    @Override
    public synchronized void resumeVideo() {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "resumeVideo nothing");
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd#sendLossNotification " +
                "price: " + price + ", reason: " + reason + ", adnId: " + adnId);
        // The loader's reason code is mapped for this SDK name, then passed to Baidu as a string.
        response.biddingFail(String.valueOf(ErrorMapper.mapLossReason(
                loadListener.adRequester.wrapper.getSdkName(),reason)));
    }

    @Override
    public void sendWinNotification(int price, int secondPrice) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd#sendWinNotification " +
                "price: " + price + ", secondPrice: " + secondPrice);
        // A non-positive second price is sent as an empty string; e.g. 0 sends "" while 120 sends
        // "120".
        String secondPriceStr = secondPrice > 0 ? String.valueOf(secondPrice) : "";
        response.biddingSuccess(secondPriceStr);
    }

    private void registerForScreenState(PowerManager pm) {
        // Screen on: register now. Screen off: give up if the ad is no longer available, otherwise
        // try again later.
        if (pm.isScreenOn()) {
            Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction isScreenOn");
            registerInteractionListener(this);
        } else {
            if (!isAdValidity()) {
                Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction " +
                        "isScreenOff, ad is not validity, retrun");
                return;
            }

            // 屏幕关闭时延迟重试注册
            Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction " +
                    "isScreenOff, ad is validity, delay 200ms retry");
            if (handler == null) {
                // Uses the current thread's looper, so the first screen-off retry has to come from
                // a thread that has one.
                handler = new Handler(Looper.myLooper());
            }
            handler.postDelayed(new ScreenWakeTask(this, pm), 200);
        }
    }

    private void registerInteractionListener(SimpleNativeAdCallBack callBack) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestNativeAd registerViewForInteraction");
        List<View> clickViewList = new ArrayList<>();
        // The rendered view is both the container and the only clickable view.
        clickViewList.add(adView);
        // Each registration builds a new AdInteractionCallback, so its download-start flag begins
        // unset each time.
        response.registerViewForInteraction(adView,
                clickViewList, null,
                new AdInteractionCallback(this, callBack));
    }
}
