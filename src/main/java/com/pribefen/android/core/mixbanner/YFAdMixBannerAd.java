/*
 * Keeps one request's AdParams and the loaded NativeAds between loadOnly and showAds, so showAds
 * renders whatever the latest load delivered. loadOnly initialises YFAdsManager and clears the
 * earlier ads; showAds builds one view per ad through NativeAdViewFactory, wires its click and
 * close views, then reports render success and one exposure per view. destroy nulls the listener,
 * which every callback checks first.
 */
package com.pribefen.android.core.mixbanner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.core.nat.YFNativeExpressListener;
import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.YFAdError;
import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeAdView;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.api.mixNative.NativePrepareInfo;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.progurad.MixNativeLoader;
import com.pribefen.ads.uw.progurad.NativeAdViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner slot of the YF ads. loadOnly asks the ad layer (MixNativeLoader: placement config, then
 * its sources) for native ads and reports onAdSuccess or onAdFailed; showAds renders the loaded
 * ads as banner views and reports them with onAdRenderSuccess (or onAdRenderFailed). Clicks and
 * the close button of a rendered ad are reported with its ExpView. After destroy nothing more is
 * reported.
 */
public class YFAdMixBannerAd {
    private final Context context;
    private YFNativeExpressListener listener;
    private int widthDp;
    private int heightDp;
    /**
     * One ad per request unless setAdsNumbers changes it; the value goes to AdParams unchecked.
     */
    private int adsNumbers = 1;
    private AdParams params;
    private final List<NativeAd> loaded = new ArrayList<>();

    public YFAdMixBannerAd(Context context, YFNativeExpressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setViewAcceptedSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setAdsNumbers(int adsNumbers) {
        this.adsNumbers = adsNumbers;
    }

    public void loadOnly(String posId) {
        YFAdsManager.getInstance().init(context);
        // The size is read at this moment, so width and height stay zero unless
        // setViewAcceptedSize ran before loadOnly.
        params = new AdParams.Builder(posId).setExpressSize(widthDp, heightDp).setAdCount(adsNumbers).build();
        // Clearing here keeps ads from an earlier load out of the next showAds.
        loaded.clear();
        new MixNativeLoader(context, params, new NativeLoadListener() {
            @Override
            public void onAdFailed(YdError error) {
                if (listener != null) {
                    listener.onAdFailed(new YFAdError(error.getCode(), error.getMsg()));
                }
            }

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // After destroy the listener is null, and ads that still arrive are dropped
                // instead of stored.
                if (listener == null || nativeAd == null) {
                    return;
                }
                loaded.add(nativeAd);
                // Success is reported once per delivered ad, so a request for three ads can report
                // it up to three times.
                listener.onAdSuccess();
            }
        }).load();
    }

    public void showAds(Activity activity, ViewGroup container) {
        if (listener == null) {
            return;
        }
        List<ExpView> views = new ArrayList<>();
        for (NativeAd ad : loaded) {
            NativePrepareInfo info = new NativePrepareInfo();
            NativeAdView view = NativeAdViewFactory.createNativeView(activity, ad, params, info);
            // The index counts views rendered so far, not the ad's place in loaded: when the first
            // ad fails to render, the second still gets index 0.
            ExpView expView = new ExpView(view, views.size());
            // A failed view gets its own onAdRenderFailed carrying that index and stays out of the
            // list.
            if (view == null) {
                listener.onAdRenderFailed(expView);
                continue;
            }
            if (info.getClickView() != null) {
                // The listener is read at click time, so clicks after destroy report nothing.
                info.getClickView().setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(expView);
                    }
                });
            }
            if (info.getCloseView() != null) {
                info.getCloseView().setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClosed(expView);
                    }
                });
            }
            views.add(expView);
        }
        // When nothing rendered, including when no ad was loaded, the no-argument onAdRenderFailed
        // ends the call.
        if (views.isEmpty()) {
            listener.onAdRenderFailed();
            return;
        }
        listener.onAdRenderSuccess(views);
        // Exposure is reported for every view right after render success, whether or not it is on
        // screen yet; the listener is checked again because a callback may have called destroy.
        for (ExpView v : views) {
            if (listener != null) {
                listener.onAdExposure(v);
            }
        }
    }

    public void destroy() {
        listener = null;
        loaded.clear();
    }
}
