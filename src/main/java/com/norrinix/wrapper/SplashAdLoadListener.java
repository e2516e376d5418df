/*
 * Receives the SDK's outcome for one splash ad request and maps it onto the requester's result.
 * onError, onSplashAdLoad and onTimeout each set requester.hasResponded, then use
 * requester.isTimedOut to pick either an expired path or the normal failure or success callback. A
 * loaded ad gets an AdInfo2 sized to the requested width and height, is registered through a
 * TTSplashAdHandler and is added to loadCallback. findSkipButton finds the SDK's skip button by
 * resource name, and code outside this class reaches it only through getSkipButton.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;
import com.norrinix.SdkCallback;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.view.SplashSkipViewGroup;

public class SplashAdLoadListener implements TTAdNative.SplashAdListener {

    public final TTSDKWrapper.TTAdRequester requester;
    public final Activity activity;
    public final int adWidth;
    public final int adHeight;
    public final SplashPolicy policy;
    public final SplashAdListener listener;
    public final AdLoadHelper.AdLoadCallback loadCallback;
    /**
     * Not final, and not set anywhere in this class, unlike the other fields.
     */
    public SplashSkipViewGroup skipView;

    public SplashAdLoadListener(TTSDKWrapper.TTAdRequester requester, Activity activity, int adWidth, int adHeight, SplashPolicy policy, SplashAdListener listener, AdLoadHelper.AdLoadCallback loadCallback) {
        this.requester = requester;
        this.activity = activity;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.policy = policy;
        this.listener = listener;
        this.loadCallback = loadCallback;
    }

    /**
     * Gives other classes access to the private skip button lookup.
     */
    public static View getSkipButton(SplashAdLoadListener loadListener, Activity activity) {
        return loadListener.findSkipButton(activity);
    }

    @SdkCallback
    @Override
    public void onError(int code, String msg) {
        Logger.debug(TTSDKWrapper.getLogTag(), msg);
        this.requester.hasResponded = true;
        if (this.requester.isTimedOut()) {
            this.requester.handleFailedExpired();
        } else {
            this.requester.onAdRequestFailedCallback(this.activity, "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
        }
    }


    @SdkCallback
    @Override
    public void onSplashAdLoad(final TTSplashAd ad) {
        Logger.debug(TTSDKWrapper.getLogTag(), "开屏广告请求成功");
        final AdInfo2 adInfo = this.requester.adConfig.createAdInfo();
        TTSDKWrapper.TTAdRequester.addMediaExtraDelegate(this.requester, adInfo, ad.getMediaExtraInfo());
        // Records the requested view size, not a size read from the ad.
        adInfo.setViewWidth(this.adWidth);
        adInfo.setViewHeight(this.adHeight);
        this.requester.hasResponded = true;
        // As in onError, hasResponded is set before isTimedOut is read. The result decides both
        // the expired handling here and which delivery path runs below.
        boolean expired = this.requester.isTimedOut();
        if (expired) {
            this.requester.handleExpiredSuccess();
        }

        new TTSplashAdHandler(this, ad, adInfo).registerAdInfo(adInfo);

        this.loadCallback.addAdInfo(adInfo);

        if (expired) {
            this.requester.reportAdEvent(this.loadCallback);
        } else {
            this.loadCallback.setSuccess(true);
            this.requester.callback.onResult(this.activity, this.loadCallback.getResult());
        }
    }

    @SdkCallback
    @Override
    public void onTimeout() {
        this.requester.hasResponded = true;
        // An SDK timeout that comes after the requester's own deadline goes to
        // handleFailedExpired. One that comes before it is reported as a failure, with the timeout
        // code in place of an SDK code.
        if (this.requester.isTimedOut()) {
            this.requester.handleFailedExpired();
        } else {
            this.requester.onAdRequestFailedCallback(this.activity, "AD_LOAD_FAILED_ON_TIME", "AD_LOAD_FAILED_TIMEOUT", "ad request failed, and has expired");
        }
    }

    private View findSkipButton(Activity activity) {
        View skipButton = null;

        try {
            // getIdentifier returns 0 when the app package has no id resource with that name,
            // which is why the id is checked to be greater than zero before findViewById.
            int identifier = activity.getResources().getIdentifier("tt_splash_skip_btn", "id", activity.getPackageName());
            if (identifier > 0) {
                skipButton = activity.findViewById(identifier);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (skipButton == null) {
            Logger.error(TTSDKWrapper.getLogTag(), "无法获取穿山甲跳过按钮位置，请检查穿山甲代码");
            // With debug logging on, a missing button throws. Otherwise null is returned, and
            // callers of getSkipButton must handle it.
            if (Logger.debugEnabled) {
                throw new RuntimeException("无法获取穿山甲跳过按钮位置，请检查穿山甲代码");
            }
        }

        return skipButton;
    }
}
