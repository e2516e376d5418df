// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
// No instance is ever made: the stand-in's loads answer "no ad".
package com.norvabex.sspsdk;

import android.app.Activity;

import java.util.HashMap;

public interface IQyRewardVideoAd {
    void showRewardVideoAd(Activity activity);

    void setRewardVideoAdInteractionListener(IAdInteractionListener listener);

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError(int code);

        void onRewardVerify(HashMap<String, Object> extra);

        void onAdNextShow();
    }
}
