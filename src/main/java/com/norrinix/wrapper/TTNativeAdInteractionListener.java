package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norrinix.AdShowEvent;
import com.norrinix.AdInfo2;
import com.norrinix.AdEventDispatcher;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.AdClickEvent;

/**
 * 原生广告交互回调，实现穿山甲sdk AdInteractionListener接口
 */
public class TTNativeAdInteractionListener implements TTNativeAd.AdInteractionListener{

    /**
     * 接口请求实体类对象
     */
    public final TTSDKWrapper.TTAdRequester requester;
    /**
     * 开发者回调接口
     */
    public final NativeAdListener listener;
    /**
     * 开发者回调接口
     */
    public final SimpleNativeAdCallBack callback;
    /**
     * 广告信息实体
     */
    public final AdInfo2 info;

    /**
     * listener may be null. In that case events are still dispatched and only the developer
     * callback is skipped.
     */
    public TTNativeAdInteractionListener(TTSDKWrapper.TTAdRequester requester,
                                       NativeAdListener listener,
                                       SimpleNativeAdCallBack callback,
                                       AdInfo2 info) {
        this.requester = requester;
        this.listener = listener;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        // A null ad skips both the developer callback and the click event, but the unlock check
        // below still runs.
        if (ad != null) {
            Logger.debug(TTSDKWrapper.getLogTag(), "onAdClicked Title: " + ad.getTitle());
            if (listener != null) {
                ThreadUtils.runOnUiThread(new NativeClickTask(this));
            } else {
                Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClicked. uuid: " +
                        info.getUuid());
            }

            AdClickEvent event = new AdClickEvent();
            event.adInfo = info;
            event.eventType = 1;
            AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
        }

        // This runs for every click, including one with a null ad.
        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(requester, info);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        // Same handling as onAdClicked. A creative click reports an ordinary click event and also
        // runs the unlock check.
        if (ad != null) {
            Logger.debug(TTSDKWrapper.getLogTag(), "onAdCreativeClick Title: " + ad.getTitle());
            if (listener != null) {
                ThreadUtils.runOnUiThread(new NativeCreativeClickTask(this));
            } else {
                Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClicked. uuid: " +
                        info.getUuid());
            }

            AdClickEvent event = new AdClickEvent();
            event.adInfo = info;
            event.eventType = 1;
            AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
        }

        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(requester, info);
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        // A show never runs the unlock check. A null ad reports nothing.
        if (ad != null) {
            Logger.debug(TTSDKWrapper.getLogTag(), "onAdShow Title: " + ad.getTitle());
            if (listener != null) {
                ThreadUtils.runOnUiThread(new NativeShowTask(this));
            } else {
                Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdShow. uuid: " +
                        info.getUuid());
            }

            AdShowEvent event = new com.norrinix.AdShowEvent();
            event.adInfo = info;
            event.eventType = 1;
            // The event is marked shown before it is dispatched.
            event.markSuccess();
            AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
        }
    }
}
