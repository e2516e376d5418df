/*
 * Receives the IQySplash interaction events for one SplashAdCallback. Listener notifications are
 * queued as UI tasks only when a SplashAdListener exists. Click and show events are also sent to
 * AdEventDispatcher whether or not a listener exists. Skip and time-over events only notify the
 * listener.
 */
package com.norrinix.wrapper;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norvabex.sspsdk.IQySplash;

class SplashInteractionListener2 implements IQySplash.IAdInteractionListener {
    final SplashAdCallback splashAdCallback;

    SplashInteractionListener2(SplashAdCallback splashAdCallback) {
        this.splashAdCallback = splashAdCallback;
    }

    @Override
    public void onAdClick() {
        Logger.debug(IQYSDKWrapper.getTag(), "onAdClicked");
        if(splashAdCallback.adListenerAdapter.listener != null) {
            // The check is made here because the queued task calls the listener without checking
            // it.
            ThreadUtils.runOnUiThread(new SplashClickTask(this));
        }
        AdClickEvent adClickEvent = new AdClickEvent();
        adClickEvent.adInfo = splashAdCallback.adInfo;
        // Click and show events both carry eventType 1; only the show event is marked successful.
        adClickEvent.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(splashAdCallback.adListenerAdapter.adRequester.wrapper.context, adClickEvent);
    }

    @Override
    public void onAdSkip() {
        Logger.debug(IQYSDKWrapper.getTag(), "onAdSkip");
        if(splashAdCallback.adListenerAdapter.listener != null) {
            ThreadUtils.runOnUiThread(new SplashJumpTask(this));
        }
    }

    @Override
    public void onAdShow() {
        Logger.debug(IQYSDKWrapper.getTag(), "onAdShow");
        if(splashAdCallback.adListenerAdapter.listener != null) {
            ThreadUtils.runOnUiThread(new SplashShowTask(this));
        }
        AdShowEvent adShowEvent = new AdShowEvent();
        adShowEvent.adInfo = splashAdCallback.adInfo;
        adShowEvent.eventType = 1;
        adShowEvent.markSuccess();
        // Dispatched with the wrapper's application context, the same context SplashAdCallback
        // uses for the show event it sends when presenting.
        AdEventDispatcher.getInstance().dispatch(splashAdCallback.adListenerAdapter.adRequester.wrapper.context, adShowEvent);
    }

    @Override
    public void onAdTimeOver() {
        Logger.debug(IQYSDKWrapper.getTag(), "onAdTimeOver");
        if(splashAdCallback.adListenerAdapter.listener != null) {
            ThreadUtils.runOnUiThread(new SplashTimeOverTask(this));
        }
    }
}
