/*
 * Receives the SDK's interaction callbacks for one loaded reward video and relays each to the
 * app's RewardedVideoAdListener, which is held by the load listener. Every relay is wrapped in a
 * small task object and posted with ThreadUtils.runOnUiThread. When the app listener is null, the
 * relay is skipped and a log line is written instead, because the tasks call the listener without
 * checking it. Clicks and shows also dispatch an event through AdEventDispatcher with the
 * requester's wrapper context, whether or not the app listener exists. onRewardArrived only logs.
 */
package com.norrinix.wrapper;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * All state comes from the load listener passed in, which also supplies the ad info used in every
 * log line and event.
 */
public class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoadListener loadListener;

    public RewardAdListener(RewardVideoLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void onAdVideoBarClick() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onAdVideoBarClick");
        // The null check protects the posted task, which calls the listener directly. The event
        // dispatch below runs on both branches.
        if (null != loadListener.listener) {
            ThreadUtils.runOnUiThread(new BarClickRunnable(this));
        } else {
            String tag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onAdVideoBarClick. uuid: ");
            LogUtils2.logUuid(loadListener.adInfo, builder, tag);
        }
        AdClickEvent event = new AdClickEvent();
        event.adInfo = loadListener.adInfo;
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(loadListener.requester.wrapper.context, event);
        // Runs on every click, even when no app listener is registered.
        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(loadListener.requester, loadListener.adInfo);
    }

    @Override
    public void onAdShow() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onAdShow");
        if (null != loadListener.listener) {
            // Same relay pattern as the click handler. The task gets this listener so it can reach
            // both the app listener and the ad info.
            ThreadUtils.runOnUiThread(new TTRewardShowRunnable(this));
        } else {
            String tag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: ");
            LogUtils2.logUuid(loadListener.adInfo, builder, tag);
        }
        AdShowEvent event = new AdShowEvent();
        event.adInfo = loadListener.adInfo;
        event.eventType = 1;
        // The show event is marked successful before dispatch; the click event gets no such mark.
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(loadListener.requester.wrapper.context, event);
    }

    @Override
    public void onAdClose() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onAdClose");
        // Close, completion, error and skip only relay to the app. Unlike click and show, they
        // dispatch no event.
        if (null != loadListener.listener) {
            ThreadUtils.runOnUiThread(new CloseRunnable(this));
        } else {
            String tag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onAdClose. uuid: ");
            LogUtils2.logUuid(loadListener.adInfo, builder, tag);
        }
    }

    @Override
    public void onVideoComplete() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onVideoComplete");
        if (null != loadListener.listener) {
            ThreadUtils.runOnUiThread(new TTVideoCompleteRunnable(this));
        } else {
            String tag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onVideoComplete. uuid: ");
            LogUtils2.logUuid(loadListener.adInfo, builder, tag);
        }
    }

    @Override
    public void onVideoError() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onVideoError");
        if (null != loadListener.listener) {
            ThreadUtils.runOnUiThread(new VideoErrorRunnable(this));
        } else {
            String tag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onVideoError. uuid: ");
            LogUtils2.logUuid(loadListener.adInfo, builder, tag);
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Logs every reward field, including the error code and message. Only the verify flag,
        // amount and name are passed to the app's task, so the error details reach the app nowhere
        // in this handler.
        String logTag = TTSDKWrapper.getLogTag();
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("requestRewardVideoAd onRewardVerify" + "verify:");
        logBuilder.append(rewardVerify);
        logBuilder.append(", amount:");
        logBuilder.append(rewardAmount);
        logBuilder.append(", name:");
        LogUtils2.appendParts(logBuilder, rewardName, ", errorCode:", errorCode, ", errorMsg:");
        LogUtils2.log(logBuilder, errorMsg, logTag);
        if (null != loadListener.listener) {
            ThreadUtils.runOnUiThread(new TTRewardVerifyRunnable(this, rewardVerify,
                    rewardAmount, rewardName));
        } else {
            String tag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onRewardVerify. uuid: ");
            LogUtils2.logUuid(loadListener.adInfo, builder, tag);
        }
    }

    @Override
    public void onSkippedVideo() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onSkippedVideo");
        if (null != loadListener.listener) {
            ThreadUtils.runOnUiThread(new SkippedVideoRunnable(this));
        } else {
            String tag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onSkippedVideo. uuid: ");
            LogUtils2.logUuid(loadListener.adInfo, builder, tag);
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // Only logged. Nothing is relayed to the app listener and no event is dispatched.
        Logger.debug(TTSDKWrapper.getLogTag(), "requestRewardVideoAd onRewardArrived"
                + "isRewardValid:" + isRewardValid + ", rewardType:" + rewardType + ", extraInfo:" + extraInfo);
    }
}
