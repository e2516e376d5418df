/*
 * Loads a native ad through a handler that the subclass supplies, then shows it as a reward video
 * in its own activity. handle() sets up the handler and a load listener, which records the bid
 * price, stores the NativeAd and fires the loaded event. showRewardVideo() needs that stored ad
 * and a live activity. The adapter registers itself as that activity's listener, so playback
 * callbacks are passed on to the base class's event methods.
 */
package com.pribefen.ads.uw.base.inner;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.base.adapter.AdViewVideoAdapter;
import com.pribefen.ads.uw.base.adapter.MixNativeHandler;
import com.pribefen.ads.uw.base.bidding.C2SBiddingECPM;
import com.pribefen.ads.uw.base.innterNative.NativeStyle;
import com.pribefen.ads.uw.base.interfaces.AdChangeCacheData;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.progurad.RewardVideoAd;
import com.pribefen.ads.uw.progurad.RewardVideoListener;

public abstract class InnerNativeRewardVideoAdapter extends AdViewVideoAdapter implements RewardVideoAd, AdChangeCacheData, RewardVideoListener {
    private final String TAG = CommConstant.getObjTag(this);

    private MixNativeHandler handler;
    private NativeAd mNativeAd;

    @Override
    public void destroy() {
        super.destroy();
        // When isCache() is true the handler and ad are kept alive, so only non-cached adapters
        // release them here.
        if (!isCache()) {
            innerDestroy(handler, mNativeAd);
        }
    }

    /**
     * Called on every handle(), and each call replaces the stored handler.
     */
    public abstract MixNativeHandler loadNativeHandler();

    @Override
    @Nullable
    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    @Override
    public AdSource getRewardVideoAdSource() {
        return getAdSource();
    }

    @Override
    public NativeAd getRewardVideoNativeAd() {
        return mNativeAd;
    }

    @Override
    public void handle(Activity activity) {
        handler = loadNativeHandler();
        AdParams params = new AdParams.Builder(getKey()).build();
        handler.setContext(getContext()).
                setAdId(getAppId(), getPosId())
                .setAdSource(getAdSource())
                .setAdParams(params)
                .setLoadListener(new NativeLoadListener() {

                    @Override
                    public void onAdFailed(YdError ydError) {
                        disposeError(ydError);
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The bid price comes lazily from the loaded ad and the handler, and is
                        // bound before the ad is stored and the loaded event fires.
                        bindC2SBidECPM(() -> C2SBiddingECPM.getC2SBiddingECPM(nativeAd, handler));
                        mNativeAd = nativeAd;
                        onLoadedEvent();
                    }
                });

        handler.setAdStyle(NativeStyle.NATIVE);
        handler.load(activity);
    }

    @Override
    public void setCacheData(String base64, AdSource adSource) {
        // This only passes the data on when the loaded ad itself implements AdChangeCacheData, so
        // before a load it does nothing.
        if (mNativeAd instanceof AdChangeCacheData) {
            AdChangeCacheData object = (AdChangeCacheData) mNativeAd;
            object.setCacheData(base64, adSource);
        }
    }

    @Override
    public void showRewardVideo() {
        Activity activity = getActivityOrNull();
        // With no loaded ad or no activity, it reports error 20404 instead of starting the
        // activity.
        if (null == mNativeAd || null == activity) {
            onAdFailed(new YdError(20404, "rewardvideo show error"));
        } else {
            // The listener is set statically before launch so the activity's callbacks reach this
            // adapter, and a later show overwrites it.
            YdInnerRewardVideoActivity.setRewardVideoListener(this);
            activity.startActivity(new Intent(activity, YdInnerRewardVideoActivity.class));
        }
    }

    @Override
    public void onClick() {
        onClickedEvent();
    }

    @Override
    public void onClose() {
        onClosedEvent();
    }

    @Override
    public void onError(YdError e) {
        disposeError(e);
    }

    @Override
    public void onReward() {
        onRewardEvent();
    }

    @Override
    public void onShow() {
        onShowEvent();
    }

    @Override
    public void onVideoComplete() {
        onVideoCompletedEvent();
    }
}
