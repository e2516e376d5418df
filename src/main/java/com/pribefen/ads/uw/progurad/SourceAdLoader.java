/*
 * Loads one ad source by building an adapter for it and passing that adapter to the inherited
 * postLoad. requestAd is the entry point, and it runs only when ContextHolder yields a context.
 * applyStyleMix may swap RewardVideo, Interstitial and Spread for one another, based on the
 * source's style_mix_option, before loadAdapter creates the adapter. onAdSucc skips creation when
 * it already holds an AdapterAPI. Anything thrown while choosing the type or creating the adapter
 * is logged and fed into the inherited pipeline's bid counting, so it never reaches the caller.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

public class SourceAdLoader<T extends AdapterAPI> extends BaseAdController<T> {
    @NonNull
    private final AdViewType adType;

    public SourceAdLoader(@NonNull AdViewType adType, @NonNull AdLoadCallback3<T> listener) {
        // The type's id goes to the base controller together with the callback that receives
        // results and failures.
        super(listener, adType.getId());
        this.adType = adType;
    }

    // Switches the ad type according to the source's style mix option before creating the adapter.
    private void applyStyleMix(AdSource adSource, Context context) {
        // Example: with Interstitial, option 1 gives RewardVideo, option 3 gives Spread, and any
        // other value keeps Interstitial; types outside these three are never remapped.
        AdViewType targetType = this.adType;
        try {
            if (targetType == AdViewType.RewardVideo) {
                int styleMixOption = adSource.style_mix_option;
                if (styleMixOption == 2) {
                    targetType = AdViewType.Interstitial;
                } else if (styleMixOption == 3) {
                    targetType = AdViewType.Spread;
                }
            } else if (targetType == AdViewType.Interstitial) {
                int styleMixOption = adSource.style_mix_option;
                if (styleMixOption != 1) {
                    if (styleMixOption == 3) {
                        targetType = AdViewType.Spread;
                    }
                } else {
                    targetType = AdViewType.RewardVideo;
                }
            } else if (targetType == AdViewType.Spread) {
                int styleMixOption = adSource.style_mix_option;
                if (styleMixOption != 1) {
                    if (styleMixOption == 2) {
                        targetType = AdViewType.Interstitial;
                    }
                } else {
                    targetType = AdViewType.RewardVideo;
                }
            }
            // A null adSource throws here, either reading style_mix_option or reading adv_id
            // inside loadAdapter, so it always ends in the catch block, which then returns early.
            loadAdapter(targetType, adSource);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
            if (adSource == null) {
                return;
            }
            // On failure, count down the pending bids and settle the pipeline once none remain.
            int state = 6;
            // Example: with c2sSumNum at 2, the first failure leaves 1 and returns; the second
            // leaves 0 and clears waitingC2s. A source that is neither C2S nor SDK bid gets no
            // bookkeeping.
            if (adSource.isC2SBidAd) {
                adSource.c2sSumNum--;
                if (adSource.c2sSumNum > 0) {
                    return;
                }
                if (this.pipeline == null) {
                    return;
                }
                this.pipeline.waitingC2s = false;
            } else if (adSource.isSDKBidAd) {
                adSource.c2sSumNum--;
                if (adSource.c2sSumNum > 0) {
                    return;
                }
                if (this.pipeline == null) {
                    return;
                }
                // The sdkBidDone flag makes finishBidding run at most once per pipeline, even when
                // several failures bring their counts to zero.
                if (this.pipeline.sdkBidDone) {
                    return;
                }
                this.pipeline.updateState(state);
                this.pipeline.sdkBidDone = true;
                this.pipeline.finishBidding();
            }
        }
    }

    private void loadAdapter(AdViewType adType, AdSource adSource) {
        // The adapter comes from the loader of the chosen type, which may differ from this.adType;
        // the unchecked cast requires the created adapter to fit T.
        postLoad((T) ((AdapterAPI) adType.getLoader().createAdapter(adSource.adv_id, adSource.customClassName)).setAdSource(adSource));
    }

    @Override
    public void onAdSucc(@NonNull AdSource adSource, Object adapter) {
        // A supplied AdapterAPI is reused after the source is attached to it; any other object,
        // including null, falls back to a fresh request.
        if (adapter instanceof AdapterAPI) {
            AdapterAPI adapterAPI = (AdapterAPI) adapter;
            adapterAPI.setAdSource(adSource);
            postLoad(adapterAPI);
            return;
        }
        requestAd(adSource);
    }

    @Override
    public void requestAd(AdSource adSource) {
        if (adSource == null) {
            return;
        }
        // When no context is available, the request is dropped without any callback.
        ContextHolder.getContext().ifPresent(context -> applyStyleMix(adSource, context));
    }
}
