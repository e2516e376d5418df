/*
 * Wraps one loaded GDT NativeUnifiedADData for the host's native ad callback API, so validity,
 * bidding win and loss reports, release and video resume all act on that data. renderAdView builds
 * a full-size GdtFrameLayout and inflates the host's ad view through NativeAdViewHolder, which
 * also creates a MediaView for pattern type 2 ads and installs a NativeAdEventHandler. It then
 * binds the GDT ad into a NativeAdContainer inside the frame. This happens at once when the load
 * listener holds an Activity, or otherwise on first attach through NativeAdAttachListener. The
 * mediaView and frameLayout fields are set while rendering and read later by getAdView and the
 * attach listener.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.AdInfo2;
import com.norrinix.AppNameProvider;
import com.norrinix.ArgumentChecks;
import com.norrinix.DensityUtil;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.common.Device;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.view.GdtFrameLayout;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;


import java.util.ArrayList;
import java.util.List;
import shared.util.log.text.LogUtils2;

public class GdtNativeAdCallBack extends SimpleNativeAdCallBack {
    public final GdtNativeAdLoadListener loadListener;
    public final NativeUnifiedADData data;
    public final AdInfo2 adInfo;
    /**
     * The whole list from one onADLoaded call, shared by every callback built from that load; only
     * its size is read here.
     */
    public final List ads;
    /**
     * Set by inflateNativeAdView only for pattern type 2 ads and null otherwise;
     * bindAdViewToContainer binds it only when it is non-null.
     */
    public MediaView mediaView;
    /**
     * Null until renderAdView runs, so getAdView returns null before rendering and also after a
     * render that returned early.
     */
    public GdtFrameLayout frameLayout;

    public GdtNativeAdCallBack(GdtNativeAdLoadListener loadListener,
            NativeUnifiedADData data,
            AdInfo2 adInfo,
            List ads) {
        super();
        mediaView = null;
        this.loadListener = loadListener;
        this.data = data;
        this.adInfo = adInfo;
        this.ads = ads;
    }

    /**
     * Static bridge that lets NativeAdAttachListener reach the private bindAdViewToContainer when
     * binding is deferred until the frame is attached.
     */
    public static NativeAdContainer bindAdViewToContainerFor(GdtNativeAdCallBack callBack, Context context,
        NativeUnifiedADData data, MediaView mediaView, View adView, NativeViewBinder binder) {
        return callBack.bindAdViewToContainer(context, data, mediaView, adView, binder);
    }

    @Override
    public boolean isAdValidity() {
        return data.isValid();
    }

    @Override
    public View getAdView() {
        LogUtils2.log(LogUtils2.newBuilder("requestNativeAd#onADLoaded#getAdView gdtParent is null? "),
                                 (frameLayout == null), GDTSDKWrapper.getLogTag());
        return frameLayout;
    }

    @Override
    public synchronized boolean isNativeAdLoaded() {
        Logger.debug(GDTSDKWrapper.getLogTag(), "isNativeAdLoaded");
        boolean loaded = false;
        // True whenever the shared list has at least one entry, whatever this ad's validity or
        // destroyed state.
        if (ads != null && ads.size() > 0) {
            loaded = true;
        }
        return loaded;
    }

    @Override
    public void sendWinNotification(int winECPM, int highestLossECPM) {
        LogUtils2.logPair("requestNativeAd#sendWinNotification price: ", winECPM, ", secondPrice: ",
            highestLossECPM, GDTSDKWrapper.getLogTag());
        // Report the second price when one is known
        if (highestLossECPM > 0) {
            // Example: winECPM 500 with highestLossECPM 300 sends 300; with highestLossECPM 0 or
            // below it sends 500.
            this.data.sendWinNotification(highestLossECPM);
        } else {
            this.data.sendWinNotification(winECPM);
        }
    }

    @Override
    public void sendLossNotification(int lossECPM, int winECPM, String adnId) {
        LogUtils2.log(LogUtils2.newBuilder("requestNativeAd#sendLossNotification price: ",
            lossECPM, ", reason: ", winECPM, ", adnId: "), adnId, GDTSDKWrapper.getLogTag());
        // The second argument, logged as the reason, is mapped together with the SDK name into the
        // loss reason code that goes to GDT along with the loss price and adnId.
        int gdtLossReason = ErrorMapper.mapLossReason(loadListener.requester.wrapper.getSdkName(), winECPM);
        data.sendLossNotification(lossECPM, gdtLossReason, adnId);
    }

    @Override
    public View renderAdView(Context context,
        NativeViewBinder nativeViewBinder, NativeAdRenderListener pRenderListener) {
        Logger.debug(GDTSDKWrapper.getLogTag(), "requestNativeAd#onADLoaded#renderAdView");
        ArgumentChecks.checkNotNull(context, "context不能为null");
        ArgumentChecks.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");
        // A destroyed or already shown ad returns null before any view is built, so callers must
        // handle a null view.
        if (isDestroyed()) {
            Logger.debug(GDTSDKWrapper.getLogTag(), "requestNativeAd#onADLoaded#renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            Logger.debug(GDTSDKWrapper.getLogTag(), "requestNativeAd#onADLoaded#renderAdView isAdShown return null");
            return null;
        }

        // The frame fills its parent and is what the caller receives; the ad
        // container is added inside it.
        frameLayout = new GdtFrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);

        // adView is null when the policy has no listener or the holder cannot inflate; the
        // Activity branch then adds nothing and returns an empty frame.
        View adView = inflateNativeAdView(context, data, loadListener.policy, adInfo, nativeViewBinder, this, pRenderListener);

        // With an Activity from the load listener, binding happens now with it as context; without
        // one it waits until the frame is attached and an activity can be looked up from the view
        // tree.
        Activity activity = loadListener.activity;
        if (activity != null) {
            if (frameLayout != null && adView != null) {
                frameLayout.addView(bindAdViewToContainer(activity, data, mediaView, adView,
                    nativeViewBinder));
            }
        } else {
            frameLayout.setOnAttachedToWindowListener(new NativeAdAttachListener(this,
                adView, nativeViewBinder));
        }

        return frameLayout;
    }

    @Override
    public synchronized void releaseAd() {
        Logger.debug(GDTSDKWrapper.getLogTag(), "releaseAd");
        if (!isDestroyed()) {
            data.destroy();
        } else {
            Logger.debug(GDTSDKWrapper.getLogTag(), "releaseAd isDestroyed ignore destroy");
        }
    }

    @Override
    public synchronized void resumeVideo() {
        Logger.debug(GDTSDKWrapper.getLogTag(), "resumeVideo");
        if (!isDestroyed()) {
            data.resume();
        } else {
            Logger.debug(GDTSDKWrapper.getLogTag(), "resumeVideo isDestroyed ignore resume");
        }
    }

    private View inflateNativeAdView(Context context, NativeUnifiedADData nativeUnifiedADData,
        NativePolicy nativePolicy, AdInfo2 adInfo,
        NativeViewBinder nativeViewBinder, SimpleNativeAdCallBack callBack,
        NativeAdRenderListener renderListener) {
        // App ads get interaction type 2 here; NativeAdEventHandler reads this type on click and
        // requests an install only for type 1.
        if (nativeUnifiedADData.isAppAd()) {
            adInfo.setInteractionType(2);
        }

        View adView = null;
        // Without a policy listener nothing is inflated and no event handler is set, so clicks and
        // exposures of this ad are not forwarded by it.
        NativeAdListener listener = nativePolicy.getListener();
        if (listener == null) {
            Logger.error(GDTSDKWrapper.getLogTag(), "The NativeAdListener is null");
            return adView;
        }
        NativeAdViewHolder adViewHolder = new NativeAdViewHolder(context,
            nativeViewBinder, listener, callBack, renderListener);
        boolean inflateLayout = adViewHolder.isInflateLayout();
        if (!inflateLayout) {
            Logger.error(GDTSDKWrapper.getLogTag(), "inflateNativeAdView adView is null");
            return adView;
        }
        // The MediaView must exist before inflate and is kept in the field so
        // bindAdViewToContainer can bind it later.
        if (nativeUnifiedADData.getAdPatternType() == 2) {
            mediaView = GDTSDKWrapper.createMediaViewFor(loadListener.requester.wrapper,
                    context, adViewHolder);
        }
        adView = adViewHolder.inflate();
        // Installed only after a successful inflate; renderAdView passes this object as callBack,
        // so the handler gets it as both owner and callBack.
        nativeUnifiedADData.setNativeAdEventListener(
            new NativeAdEventHandler(this, adInfo, listener,
                callBack, nativeUnifiedADData));
        return adView;
    }

    // Wraps the ad view in a NativeAdContainer and binds the GDT ad to it
    private NativeAdContainer bindAdViewToContainer(Context context,
        NativeUnifiedADData data, MediaView mediaView, View adView, NativeViewBinder binder) {
        // Only the inflated ad view itself is registered as the click area.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(adView);
        // The container defaults to filling its parent and takes the ad view's size only when both
        // sides are positive; for example width 600 with height WRAP_CONTENT (-2) keeps
        // MATCH_PARENT on both sides.
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams adViewLayoutParams = adView.getLayoutParams();
        if (adViewLayoutParams != null) {
            if (adViewLayoutParams.width > 0 && adViewLayoutParams.height > 0) {
                containerLayoutParams = new FrameLayout.LayoutParams(adViewLayoutParams.width,
                    adViewLayoutParams.height);
            }
            LogUtils2.log(LogUtils2.newBuilder("bindAdViewToContainer. layoutParams.width: ")
                .append(adViewLayoutParams.width).append(", layoutParams.height: "),
                adViewLayoutParams.height, GDTSDKWrapper.getLogTag());
        } else {
            Logger.debug(GDTSDKWrapper.getLogTag(), "bindAdViewToContainer. layoutParams is null");
        }
        NativeAdContainer container = new NativeAdContainer(context);
        container.setLayoutParams(containerLayoutParams);
        // The ad view sits inside the container before bindAdToView is called on that container.
        container.addView(adView);

        FrameLayout.LayoutParams gdtLogoLayoutParams = binder.getGdtAdLogoParams();
        // The logo check can only be switched off in debug mode
        boolean checkGdtAdLogo = Logger.debugEnabled
            ? Device.getBooleanProperty("debug.reaper.check.gdtlogo", true) : true;
        // When the check is on, binder-supplied logo params get a default for any side that is 0
        // or negative, and missing params are replaced by defaults built from the wrapper's
        // context.
        if (checkGdtAdLogo) {
            if (gdtLogoLayoutParams != null) {
                LogUtils2.log(LogUtils2.newBuilder("bindAdViewToContainer. custom already set gdtAdLogoParams, "
                    + "width: ").append(gdtLogoLayoutParams.width).append(", height: "),
                    gdtLogoLayoutParams.height, GDTSDKWrapper.getLogTag());
                // Example: a width of WRAP_CONTENT (-2) is replaced by 46dp converted to pixels
                // for this context; the height falls back to 14dp the same way.
                if (gdtLogoLayoutParams.width <= 0) {
                    int defaultWidth = DensityUtil.dpToPx(context, 46.0F);
                    LogUtils2.log("bindAdViewToContainer. gdtAdLogoParams.width <= 0, reset value: "
                        , defaultWidth, GDTSDKWrapper.getLogTag());
                    gdtLogoLayoutParams.width = defaultWidth;
                } else {
                    Logger.debug(GDTSDKWrapper.getLogTag(), "bindAdViewToContainer. gdtAdLogoParams.width > 0, not reset value");
                }
                if (gdtLogoLayoutParams.height <= 0) {
                    int defaultHeight = DensityUtil.dpToPx(context, 14.0F);
                    LogUtils2.log("bindAdViewToContainer. gdtAdLogoParams.height <= 0, reset value: "
                        , defaultHeight, GDTSDKWrapper.getLogTag());
                    gdtLogoLayoutParams.height = defaultHeight;
                } else {
                    Logger.debug(GDTSDKWrapper.getLogTag(), "bindAdViewToContainer. gdtAdLogoParams.height > 0, not reset value");
                }
            } else {
                Logger.debug(GDTSDKWrapper.getLogTag(), "bindAdViewToContainer. custom not set gdtAdLogoParams,"
                    + " set reaper default gdtAdLogoParams");
                gdtLogoLayoutParams = AppNameProvider.createAdLogoParams(loadListener.requester.wrapper.context);
            }
        }
        // When the check is switched off, the binder's logo params are passed through unchanged,
        // which may be null.
        data.bindAdToView(context, container, gdtLogoLayoutParams, clickViewList);

        if (mediaView != null) {
            GDTSDKWrapper.bindMediaViewFor(loadListener.requester.wrapper, data, mediaView);
        }

        return container;
    }
}
