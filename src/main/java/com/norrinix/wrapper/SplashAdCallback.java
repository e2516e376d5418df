/*
 * Holds a loaded IQySplash and puts it on screen when the loader asks. showSplashAd first
 * validates the splash through ReaperSplashManager, using the creative's text as the title. It
 * then places the SDK's splash view in a full-size FrameLayout inside the policy's container,
 * notifies the listener and dispatches an AdShowEvent. When the SDK gives no view, a dismissal is
 * posted to the UI thread instead. In both cases a SplashInteractionListener2 is attached for
 * later SDK events.
 */
package com.norrinix.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.CreativeInfo;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.ReaperSplashManager;
import com.norrinix.loader.listener.SplashAdCallBack;
import com.norvabex.sspsdk.IQySplash;

class SplashAdCallback extends SplashAdCallBack {
    final IQySplash splash;
    final SplashAdListenerAdapter adListenerAdapter;
    final AdInfo2 adInfo;

    SplashAdCallback(SplashAdListenerAdapter adListenerAdapter, AdInfo2 adInfo, IQySplash splash) {
        super();
        this.adListenerAdapter = adListenerAdapter;
        this.adInfo = adInfo;
        this.splash = splash;
    }

    @Override
    public boolean isAdValidity() {
        // Passes 45 to the base validity check, where the native callback passes 60.
        return isAdValidity(45);
    }

    @Override
    public void showSplashAd() {
        // Without an activity there is nothing to build the layout with, so the requester is told
        // and nothing is shown.
        if (adListenerAdapter.activity == null) {
            Logger.error(IQYSDKWrapper.getTag(), "Activity has released");
            adListenerAdapter.adRequester.handleNullActivity(adListenerAdapter.activity);
            return;
        }

        CreativeInfo creativeInfo = adInfo.getBiddingInfo().getCreativeInfo(true);
        // The title stays empty when the bidding info has no creative.
        String title = "";
        if(creativeInfo != null) {
            title = creativeInfo.getCreativeText();
        }

        ReaperSplashManager.getInstance().checkSplashViewValid(adListenerAdapter.activity, adListenerAdapter.policy, title, adInfo);
        ViewGroup adContainer = adListenerAdapter.policy.getAdContainer();
        // With no container, nothing is shown and no interaction listener is attached.
        if (adContainer != null) {
            View splashAdView = splash.getSplashView();
            if (splashAdView != null) {
                // The container is cleared first, so only this splash's wrapper layout remains in
                // it.
                adContainer.removeAllViews();
                FrameLayout layout = new FrameLayout(adListenerAdapter.activity);
                layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                adContainer.addView(layout);

                layout.addView(splashAdView);
                if (adListenerAdapter.listener != null) {
                    adListenerAdapter.listener.onSplashAdPresent();
                    Logger.debug(IQYSDKWrapper.getTag(), "reaper_callback onSplashAdPresent. uuid: " +
                        adInfo.getUuid());
                }
                // Sent whether or not a listener exists, using the wrapper's application context.
                AdEventDispatcher.getInstance().dispatch(adListenerAdapter.adRequester.wrapper.context, new AdShowEvent(adInfo));
            } else {
                Logger.debug(IQYSDKWrapper.getTag(), "ad splash view is null");
                if(adListenerAdapter.listener != null) {
                    // With no view, the listener is told the splash was dismissed, through a task
                    // posted to the UI thread.
                    ThreadUtils.runOnUiThread(new SplashViewMissingTask(this));
                }
            }
            // Attached in both branches, as long as a container exists.
            splash.setSplashInteractionListener(new SplashInteractionListener2(this));
        }
    }
}
