/*
 * Wraps an IQyBanner as a BannerExpressAdCallBack so the loader can fetch, render and release the
 * banner. getExpressAdView builds one FrameLayout sized from the adapter's policy, places the
 * banner view inside it and caches it in mAdView. renderView reports success through
 * ExpressRenderTask when the adapter's bannerLoaded flag is already set; otherwise
 * checkRenderResult schedules RenderCheckTask, which calls back into it, until the flag is set or
 * the adapter's retryCount reaches 30. Both bannerLoaded and retryCount live on the shared
 * BannerAdListenerAdapter, and BannerInteractionListener.onRenderSuccess is what sets the flag.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.norrinix.AdInfo2;
import com.norrinix.BackgroundTaskExecutor;
import com.norrinix.DensityUtil;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.BannerExpressAdCallBack;
import com.norrinix.loader.listener.OnDislikeListener;
import com.norvabex.sspsdk.IQyBanner;
import shared.util.log.text.LogUtils2;


/**
 * Express display Ad rendering callback, which display the requested Ad.
 *
 */
public class BannerExpressCallback extends BannerExpressAdCallBack {

    public final IQyBanner banner;
    public final AdInfoBase baseInfo;
    public final AdInfo2 adInfo;
    public final BannerAdListenerAdapter adapter;

    public BannerExpressCallback(BannerAdListenerAdapter adapter, IQyBanner banner,
                           AdInfoBase baseInfo, AdInfo2 adInfo) {
        this.adapter = adapter;
        this.banner = banner;
        this.baseInfo = baseInfo;
        this.adInfo = adInfo;
    }

    /**
     * This static entry exists so that RenderCheckTask can reach the private checkRenderResult; it
     * only forwards to the given instance.
     */
    public static void checkRenderResultFor(BannerExpressCallback callback, AdInfo2 adInfo,
                                     BannerExpressAdCallBack expressCallBack) {
        callback.checkRenderResult(adInfo, expressCallBack);
    }

    @Override
    public AdInfoBase getAdInfo() {
        return baseInfo;
    }

    @Override
    public View getExpressAdView() {
        // The container is built only while nothing is cached and the ad is not destroyed;
        // otherwise mAdView is returned as it is, which may be null after destroy.
        if (mAdView == null && !isDestroyed()) {
            // Policy width and height are converted with the wrapper context before they become
            // the container's layout size.
            int viewWidth = DensityUtil.dpToPx(adapter.adRequester.wrapper.context,
                    adapter.policy.getViewWidth());

            int viewHeight = DensityUtil.dpToPx(adapter.adRequester.wrapper.context,
                    adapter.policy.getViewHeight());
            Logger.debug(IQYSDKWrapper.getTag(),
                    "requestExpressFeedAd nativeExpressAdCallBack.getExpressAdView width: "
                            + viewWidth + ", height: " + viewHeight);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, viewHeight);
            // The adapter's activity is preferred as the layout's context, and the wrapper context
            // is used only when the activity is null.
            FrameLayout layout = adapter.activity != null ? new FrameLayout(adapter.activity) :
                    new FrameLayout(adapter.adRequester.wrapper.context);
            layout.setLayoutParams(params);
            // The banner view fills the fixed-size container, so the policy size decides the space
            // the host lays out.
            layout.addView(banner.getBannerView(),
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
            mAdView = layout;
        }
        return mAdView;
    }

    @Override
    public String getUUID() {
        return baseInfo.getUuid();
    }

    @Override
    public boolean isAdValidity() {
        return isAdValidity(45);
    }

    @Override
    public void releaseAd() {
        Logger.debug(IQYSDKWrapper.getTag(),
                "requestExpressBannerAd onNativeExpressAdLoad releaseAd");
        // Once the ad is destroyed, the method returns before touching the cached view or the
        // banner.
        if (isDestroyed()) {
            Logger.debug(IQYSDKWrapper.getTag(),
                    "requestExpressBannerAd onNativeExpressAdLoad releaseAd isDestroyed ignore");
            return;
        }
        // The cached container is cleared before the banner itself is destroyed.
        setExpressAdView(null);
        banner.destroy();
    }

    @Override
    public void renderView() {
        Logger.debug(IQYSDKWrapper.getTag(),
                "requestExpressBannerAd onNativeExpressAdLoad renderView");
        if (isDestroyed()) {
            Logger.debug(IQYSDKWrapper.getTag(),
                    "requestExpressBannerAd onNativeExpressAdLoad render isDestroyed ignore");
            return;
        }
        // If onRenderSuccess has already run, success is reported right away, and this instance
        // serves as both the callback and the express callback.
        if (adapter.bannerLoaded) {
            // With no listener, nothing is reported and no polling starts.
            if (adapter.listener != null) {
                ThreadUtils.runOnUiThread(new ExpressRenderTask(this, this));
            }
        } else {
            // Not rendered yet, so polling starts instead of a report.
            checkRenderResult(adInfo, this);
        }
    }

    @Override
    public void setDislikeContext(Activity activity) {
        // The one-argument form forwards with a null OnDislikeListener; neither form keeps the
        // activity or the listener.
        setDislikeContext(activity, null);
    }

    private void checkRenderResult(AdInfo2 adInfo, BannerExpressAdCallBack expressCallBack) {
        String tag = IQYSDKWrapper.getTag();
        LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("checkRenderResult. uuid: "), tag);
        // Caps the polling: with 500 ms between checks, 30 checks give about 15 seconds, and after
        // that only a log is written and this path never reports render success.
        if (adapter.retryCount >= 30) {
            String limitTag = IQYSDKWrapper.getTag();
            LogUtils2.logUuid(adInfo,
                    LogUtils2.newBuilder("checkRenderResult.checkTimes has reached 30, uuid:"), limitTag);
            return;
        }
        // The counter goes up before scheduling, so the call that sees 29 schedules the 30th and
        // last check, and the next call stops.
        adapter.retryCount++;
        // register delayed task
        BackgroundTaskExecutor.executeDelayed(
                new RenderCheckTask(this, expressCallBack, adInfo), 500L);
    }

    /**
     * Apart from the destroyed early return, this only logs the activity's nullness.
     */
    @Override
    public void setDislikeContext(Activity activity, OnDislikeListener listener) {
        Logger.debug(IQYSDKWrapper.getTag(),
                "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isNull: "
                        + (activity == null));
        if (isDestroyed()) {
            Logger.debug(IQYSDKWrapper.getTag(),
                    "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isDestroyed "
                            + "ignore");
            return;
        }
    }
}
