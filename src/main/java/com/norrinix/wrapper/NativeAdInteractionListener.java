/*
 * Receives IQyNativeAd interaction callbacks for one native ad and turns them into
 * NativeAdListener calls and dispatched events. A callback does its work only when the SDK passes
 * a non-null ad. In that case the listener call is queued through ThreadUtils.runOnUiThread as
 * AdButtonClickTask, AdClickedTask, IqyAdCloseTask or IqyAdShowTask when the listener is non-null,
 * and the uuid is logged otherwise. Button clicks and plain clicks are handled alike: both end in
 * onNativeAdClick and an AdClickEvent, and both then run the requester's keyguard check even for a
 * null ad. Shows dispatch a successful AdShowEvent, while closes dispatch nothing.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norvabex.sspsdk.IQyNativeAd;
import shared.util.log.text.LogUtils2;


/**
 * Native ad interaction callback, report click, show, close events.
 *
 */
public class NativeAdInteractionListener
        implements IQyNativeAd.IQyNativeAdInteractionListener {

    public final AdInfo2 adInfo;
    /**
     * Because this field is final, a non-null check made when a task is queued still holds when
     * the task runs.
     */
    public final NativeAdListener listener;
    public final IQyNativeAd nativeAd;
    public final SimpleNativeAdCallBack callBack;
    /**
     * Supplies the wrapper context used for event dispatch, and is passed to the keyguard check
     * after every click.
     */
    public final IQYSDKWrapper.IQYAdRequester requester;

    public NativeAdInteractionListener(IQYSDKWrapper.IQYAdRequester requester, NativeAdListener listener,
                                SimpleNativeAdCallBack callBack, AdInfo2 adInfo, IQyNativeAd nativeAd) {
        this.requester = requester;
        this.listener = listener;
        this.callBack = callBack;
        this.adInfo = adInfo;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdButtonClick(View view, IQyNativeAd iQyNativeAd) {
        // A null ad skips the log, the listener call and the click event, but the keyguard check
        // below still runs.
        if (iQyNativeAd != null) {
            Logger.debug(IQYSDKWrapper.getTag(),
                    "onAdButtonClick Title: " + iQyNativeAd.getTitle());
            if (listener != null) {
                ThreadUtils.runOnUiThread(new AdButtonClickTask(this));
            } else {
                String tag = IQYSDKWrapper.getTag();
                StringBuilder builder = LogUtils2.newBuilder(
                        "listener is null, not reaper_callback onAdClicked. uuid: ");
                LogUtils2.logUuid(adInfo, builder, tag);
            }
            // Dispatched whether or not a listener exists, with this ad's info and eventType 1.
            AdClickEvent event = new AdClickEvent();
            event.adInfo = adInfo;
            event.eventType = 1;
            AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
        }
        // Runs after every button click, including one with a null ad, through the requester's
        // static accessor.
        IQYSDKWrapper.IQYAdRequester.accessCheckNeedUnlockKeyguard(requester, adInfo);
    }

    @Override
    public void onAdClicked(View view, IQyNativeAd iQyNativeAd) {
        if (iQyNativeAd != null) {
            Logger.debug(IQYSDKWrapper.getTag(), "onAdClicked Title: " + iQyNativeAd.getTitle());
            if (listener != null) {
                // Same flow as a button click; only the task type differs, and both reach
                // onNativeAdClick.
                ThreadUtils.runOnUiThread(new AdClickedTask(this));
            } else {
                String tag = IQYSDKWrapper.getTag();
                StringBuilder builder = LogUtils2.newBuilder(
                        "listener is null, not reaper_callback onAdClicked. uuid: ");
                LogUtils2.logUuid(adInfo, builder, tag);
            }
            AdClickEvent event = new AdClickEvent();
            event.adInfo = adInfo;
            event.eventType = 1;
            AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
        }
        // Like the button click, the keyguard check runs after every click, a null ad included.
        IQYSDKWrapper.IQYAdRequester.accessCheckNeedUnlockKeyguard(requester, adInfo);
    }

    @Override
    public void onAdClose(IQyNativeAd iQyNativeAd) {
        if (iQyNativeAd != null) {
            Logger.debug(IQYSDKWrapper.getTag(), "onAdClose Title: " + nativeAd.getTitle());
            if (listener != null) {
                // A close is forwarded to the listener but, unlike clicks, dispatches no event and
                // skips the keyguard check.
                ThreadUtils.runOnUiThread(new IqyAdCloseTask(this));
            } else {
                String tag = IQYSDKWrapper.getTag();
                StringBuilder builder = LogUtils2.newBuilder(
                        "listener is null, not reaper_callback onAdClose. uuid: ");
                LogUtils2.logUuid(adInfo, builder, tag);
            }
        }
    }

    @Override
    public void onAdShow(IQyNativeAd iQyNativeAd) {
        if (iQyNativeAd != null) {
            Logger.debug(IQYSDKWrapper.getTag(), "onAdShow Title: " + iQyNativeAd.getTitle());
            if (listener != null) {
                ThreadUtils.runOnUiThread(new IqyAdShowTask(this));
            } else {
                String tag = IQYSDKWrapper.getTag();
                StringBuilder builder = LogUtils2.newBuilder(
                        "listener is null, not reaper_callback onAdShow. uuid: ");
                LogUtils2.logUuid(adInfo, builder, tag);
            }
            // The event is filled with the ad info and eventType 1, then marked successful before
            // dispatch, whether or not a listener exists.
            AdShowEvent event = new AdShowEvent();
            event.adInfo = adInfo;
            event.eventType = 1;
            event.markSuccess();
            AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
        }
    }
}
