package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 开屏广告交互的监听
 */
public class TTSplashInteractionListener implements TTSplashAd.AdInteractionListener {

    /**
     * Routes splash SDK events to the app through UI-thread tasks. Only click and show also
     * dispatch tracking events.
     */
    public final TTSplashAdHandler handler;

    public TTSplashInteractionListener(TTSplashAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdClicked(View view, int i) {
        Logger.debug(TTSDKWrapper.getLogTag(), "onAdClicked");
        if (handler.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new TTSplashClickTask(this));
        }
        // Dispatched even when there is no app listener.
        AdClickEvent event = new AdClickEvent();
        event.adInfo = handler.adInfo;
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(handler.loadListener.requester.wrapper.context, event);

        // Runs after the click event has been dispatched.
        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(handler.loadListener.requester, handler.adInfo);
    }

    @Override
    public void onAdShow(View view, int i) {
        Logger.debug(TTSDKWrapper.getLogTag(), "onAdShow");
        if (handler.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new TTSplashShowTask(this));
        }
        AdShowEvent event = new AdShowEvent();
        event.adInfo = handler.adInfo;
        event.eventType = 1;
        // Always marked succeeded. This callback never reports a failed show.
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(handler.loadListener.requester.wrapper.context, event);
    }

    @Override
    public void onAdSkip() {
        Logger.debug(TTSDKWrapper.getLogTag(), "onAdSkip");
        // Skip and time-over notify only the app. No tracking event is sent for them.
        if (handler.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new SplashSkipJumpTask(this));
        }
    }

    @Override
    public void onAdTimeOver() {
        Logger.debug(TTSDKWrapper.getLogTag(), "onAdTimeOver");
        if (handler.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new SplashTimeOverDismissTask(this));
        }
    }
}
