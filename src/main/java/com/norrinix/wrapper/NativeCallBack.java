/*
 * Wraps one loaded SDK native ad as the loader's SimpleNativeAdCallBack. It answers validity and
 * load queries, passes bidding win and loss prices to the SDK ad, and builds the ad's view on
 * demand. renderAdView inflates the app layout through NativeAdViewHolder, adds a video view or a
 * download listener depending on the ad's types, and then registers the view with the SDK so that
 * NativeInteractionListener receives show and click events. If the load listener has an activity,
 * registration happens at once. Without one, the view is wrapped in a GdtFrameLayout and
 * registration waits for AttachedListener.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.AdInfo2;
import com.norrinix.ArgumentChecks;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.view.GdtFrameLayout;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;


import java.util.ArrayList;
import java.util.List;
import shared.util.log.text.LogUtils2;

/**
 * 原生广告数据
 */
public class NativeCallBack extends SimpleNativeAdCallBack {
    /**
     * The load listener that created this ad; it supplies the activity, the policy and the
     * requester.
     */
    public final NativeLoadListener outer;

    public final KsNativeAd ad;

    public final AdInfo2 adInfo;

    /**
     * The whole batch from the same load, shared by every NativeCallBack of that batch; it is only
     * used to tell whether anything loaded.
     */
    public final List list;

    public NativeCallBack(NativeLoadListener outer, KsNativeAd ad, AdInfo2 adInfo, List list) {
        this.outer = outer;
        this.ad = ad;
        this.adInfo = adInfo;
        this.list = list;
    }

    @Override
    public boolean isAdValidity() {
        // Uses the inherited overload with a fixed argument of 60.
        return isAdValidity(60);
    }

    @Override
    public boolean isNativeAdLoaded() {
        // A null batch or an empty batch counts as not loaded.
        return list != null && list.size() > 0;
    }

    @Override
    public void releaseAd() {
        Logger.debug(KSSDKWrapper.getLogTag(), "releaseAd nothing");
    }

    @Override
    public View renderAdView(Context context, NativeViewBinder nativeViewBinder, NativeAdRenderListener adRenderListener) {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestFeedAd renderAdView");
        ArgumentChecks.checkNotNull(context, "context不能为null");
        ArgumentChecks.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");

        // Null is returned instead of a view once the ad is destroyed or has already been shown,
        // so a displayed ad is never rendered again.
        if (isDestroyed()) {
            Logger.debug(KSSDKWrapper.getLogTag(), "requestNativeAd renderAdView isDestroyed return null");
            return null;
        }

        if (isAdShown) {
            Logger.debug(KSSDKWrapper.getLogTag(), "requestNativeAd renderAdView isAdShown return null");
            return null;
        }

        // This object is passed in as nativeAdInfo, and setAdView stores the inflated view on it;
        // that is why getAdView returns the new view. If the holder cannot inflate, no view is
        // stored.
        inflateNativeAdView(outer.activity, context, ad, outer.policy, adInfo, nativeViewBinder, this, adRenderListener);

        return getAdView();
    }

    @Override
    public void resumeVideo() {
        Logger.debug(KSSDKWrapper.getLogTag(), "resumeVideo nothing");
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestNativeAd#sendLossNotification" +
                " price: " + price + ", reason: " + reason + ", adnId: " + adnId);
        AdExposureFailedReason failReason = new AdExposureFailedReason();
        failReason.winEcpm = price;
        // The loader's reason code is translated into the SDK's loss reason using the wrapper's
        // SDK name, and the winning price goes in winEcpm.
        int expoFailedReason = ErrorMapper.mapLossReason(outer.requester.wrapper.getSdkName(), reason);
        ad.reportAdExposureFailed(expoFailedReason, failReason);
    }

    @Override
    public void sendWinNotification(int price, int secondPrice) {
        LogUtils2.logPair("requestNativeAd#sendWinNotification price: ", price, ", secondPrice: ",
                secondPrice, KSSDKWrapper.getLogTag());
        // The second price is used when it is positive, otherwise the own price: price 500 with
        // secondPrice 420 sets 420, and secondPrice 0 sets 500.
        ad.setBidEcpm(secondPrice > 0 ? secondPrice : price);
    }

    /**
     * Static entry point that lets AttachedListener reach the private registerInteraction once the
     * layout is attached.
     */
    public static void inflateAndRender(NativeCallBack callback, Activity activity, Context context, KsNativeAd ad, AdInfo2 adInfo, SimpleNativeAdCallBack back, NativeAdListener listener, View view, List list) {
        callback.registerInteraction(activity, context, ad, adInfo, back, listener, view, list);
    }

    private void inflateNativeAdView(Activity activity, Context context, KsNativeAd ad, NativePolicy nativePolicy, AdInfo2 adInfo, NativeViewBinder nativeViewBinder, SimpleNativeAdCallBack nativeAdInfo, NativeAdRenderListener adRenderListener) {
        final NativeAdListener listener = nativePolicy.getListener();

        // The holder takes the policy's listener, so the app listener used for show and click
        // events comes from the policy and not from the caller.
        NativeAdViewHolder holder = new NativeAdViewHolder(context, nativeViewBinder, listener, nativeAdInfo, adRenderListener);
        if (!holder.isInflateLayout()) {
            Logger.error(KSSDKWrapper.getLogTag(), "inflateNativeAdView adView is null");
            return;
        }
        // Material type 1 gets a video view built by the requester. Interaction type 1 sets
        // adInfo's interaction type to 2 and binds a download listener.
        if (ad.getMaterialType() == 1) {
            holder.setVideoView(KSSDKWrapper.KsAdRequester.createVideoItemViewFor(outer.requester, ad));
        }

        if (1 == ad.getInteractionType()) {
            adInfo.setInteractionType(2);
            KSSDKWrapper.KsAdRequester.bindDownloadListenerFor(outer.requester, adInfo, ad);
        }

        Logger.debug(KSSDKWrapper.getLogTag(), "inflateNativeAdView, InteractionType = " + ad.getMaterialType() + ", adInfo:" + adInfo);

        List<View> clickViews = new ArrayList<>();
        if (activity == null) {
            // The wrapper, not the inflated view, becomes the ad view and the only click view.
            GdtFrameLayout layout = new GdtFrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(layoutParams);
            nativeAdInfo.setAdView(layout);

            // without an activity, interaction is registered once the wrapper layout is attached to a window
            layout.addView(holder.inflate());
            // This same list object reaches registerViewForInteraction later through
            // AttachedListener, with the wrapper as its only click view.
            clickViews.add(layout);
            layout.setOnAttachedToWindowListener(new AttachedListener(this, ad, layout, context, adInfo, nativeAdInfo, listener, clickViews));
        } else {
            final ViewGroup adView = holder.inflate();
            nativeAdInfo.setAdView(adView);
            clickViews.add(adView);
            // With an activity, the inflated view itself is registered right away, and it is the
            // only click view.
            registerInteraction(activity, context, ad, adInfo, nativeAdInfo, listener, adView, clickViews);
        }
    }

    private void registerInteraction(final Activity activity, Context context, KsNativeAd ad, AdInfo2 adInfo, SimpleNativeAdCallBack nativeAdInfo, final NativeAdListener listener, View adView, List<View> clickView) {
        // Each registration creates a new NativeInteractionListener for the render callback and
        // context. The cast holds in both branches, because the view is either the GdtFrameLayout
        // wrapper or the ViewGroup returned by holder.inflate().
        ad.registerViewForInteraction(activity, (ViewGroup) adView, clickView, new NativeInteractionListener(NativeCallBack.this, adInfo, listener, nativeAdInfo, context));
    }

}
