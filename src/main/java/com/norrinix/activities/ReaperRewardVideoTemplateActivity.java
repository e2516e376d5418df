/*
 * Takes the native ad callback and reward listener held in RewardVideoTemplateHolder and moves the
 * callback's ad view into a full-screen frame. The holder must be filled before this page starts
 * and is cleared when the page is destroyed. Without an ad view, the page reports a video error
 * and closes.
 */
package com.norrinix.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.Logger;
import com.norrinix.RewardVideoTemplateHolder;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.RewardedVideoAdListener;

/**
 * Shows a native video ad full screen in place of a reward video; its shows, clicks and close
 * reach the listener through the native ad's own events.
 */
public class ReaperRewardVideoTemplateActivity extends Activity {

    public static final String TAG = "ReaperRewardVideoTemplateActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeAdCallBack callBack = RewardVideoTemplateHolder.getNativeAdCallBack();
        RewardedVideoAdListener listener = RewardVideoTemplateHolder.getRewardedVideoAdListener();
        View adView = callBack == null ? null : callBack.getAdView();
        if (adView == null) {
            Logger.error(TAG, "onCreate. no ad view, finish");
            if (listener != null) {
                listener.onVideoError();
            }
            finish();
            return;
        }
        // A view can have only one parent, so it is first removed from any earlier container;
        // adding it while it still has a parent throws IllegalStateException.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        // Dropping the static references here keeps the ad and listener from outliving the page.
        RewardVideoTemplateHolder.clear();
        super.onDestroy();
    }
}
