// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
// No instance is ever made: the stand-in's loads answer "no ad".
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsRewardVideoAd {
    boolean isAdEnable();

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    int getECPM();

    void setBidEcpm(int ecpm);

    void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
