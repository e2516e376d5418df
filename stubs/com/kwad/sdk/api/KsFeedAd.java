// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
// No instance is ever made: the stand-in's loads answer "no ad".
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsFeedAd {
    View getFeedView(Context context);

    int getMaterialType();

    int getInteractionType();

    void setVideoSoundEnable(boolean enable);

    void setVideoPlayConfig(KsAdVideoPlayConfig config);

    void setAdInteractionListener(AdInteractionListener listener);

    int getECPM();

    void setBidEcpm(int ecpm);

    void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
