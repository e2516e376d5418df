/*
 * Receives the SDK's draw-feed load result for one request and turns it into the wrapper's ad
 * objects. On success, each TTDrawFeedAd gets a fresh AdInfo2, a video listener and a
 * DrawFeedNativeAdCallback that carries an ExpressTemplateAdCallback as its tag, and its info is
 * added to the shared AdLoadCallback. The collected result then goes to the requester's callback,
 * or only to event reporting if the request has already timed out. Both the success path and the
 * error path mark the requester as responded before they check the timeout.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.norrinix.AdInfo2;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.NativeDrawFeedAdListener;
import com.norrinix.loader.policy.NativeDrawFeedPolicy;
import com.norrinix.AdLoadHelper;

import java.util.List;

/**
 * 穿山甲 Draw信息流广告加载回调。
 */
public class DrawFeedAdLoadListener implements TTAdNative.DrawFeedAdListener {
    /**
     * 广告请求对象 封装对象
     */
    public final TTSDKWrapper.TTAdRequester requester;
    /**
     * 当前activity
     */
    public final Activity activity;

    public final NativeDrawFeedPolicy policy;
    /**
     * 开发者接口回调
     */
    public final NativeDrawFeedAdListener listener;
    /**
     * 广告加载结果回调
     */
    public final AdLoadHelper.AdLoadCallback callback;

    /**
     * 构造函数，每次创建  实体类实例 时会 调用
     */
    public DrawFeedAdLoadListener(TTSDKWrapper.TTAdRequester requester, Activity activity,
                                  NativeDrawFeedPolicy policy,
                                  NativeDrawFeedAdListener listener,
                                  AdLoadHelper.AdLoadCallback callback) {
        this.requester = requester;
        this.activity = activity;
        this.policy = policy;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * 信息流广告请求成功，返回List<TTDrawFeedAd>
     */
    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
        Logger.debug(TTSDKWrapper.getLogTag(), "onDrawFeedAdLoad");
        // This is set before any branch, so the requester records an answer whether the SDK sent
        // ads, an empty list or, in onError, an error.
        requester.hasResponded = true;

        if (ads != null && !ads.isEmpty()) {
            // The timeout is read once and reused after the loop, so the whole list takes the same
            // path even if the deadline passes while the ads are being wrapped.
            boolean timeOut = requester.isTimedOut();
            if (timeOut) {
                // A late success is still processed: the ads are wrapped and reported below, but
                // the caller's onResult is never invoked.
                requester.handleExpiredSuccess();
            }

            Logger.debug(TTSDKWrapper.getLogTag(),
                    "NativeDrawFeed onNativeExpressAdLoad adSize : " + ads.size());

            for (TTDrawFeedAd ad : ads) {
                // Each ad gets its own AdInfo2 from the request's ad config; for example, three
                // ads add three infos to this.callback.
                AdInfo2 adInfo = requester.adConfig.createAdInfo();
                // 设置广告点击行为的Activity
                if (policy.getActivity() != null) {
                    // The activity is set only when the policy supplies one; otherwise nothing is
                    // set on the ad.
                    ad.setActivityForDownloadApp(policy.getActivity());
                }

                // The video listener shares this loader and the same adInfo that the caller later
                // receives.
                ad.setDrawVideoListener(new DrawFeedVideoListener(this, adInfo));
                TTSDKWrapper.TTAdRequester.addMediaExtraDelegate(requester, adInfo,
                        ad.getMediaExtraInfo());
                // AdInfoBase copies only the params of adInfo, and it is what
                // DrawFeedNativeAdCallback.getAdInfo returns to the developer.
                AdInfoBase adInfoBase = new AdInfoBase();
                adInfoBase.setParams(adInfo.getParams());
                // 将穿山甲TTDrawFeedAd封装为内部接口
                DrawFeedNativeAdCallback callback = new DrawFeedNativeAdCallback(this,
                        adInfoBase, ad, adInfo);

                // 通过setTag传递模板渲染使用的回调
                callback.setTag(new ExpressTemplateAdCallback(this, ad, adInfo, callback));
                // 注册广告信息
                callback.registerAdInfo(adInfo);

                // 下载类广告
                if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == ad.getInteractionType()) {
                    // Only download-type ads get interaction type 2 and a download delegate bound
                    // through the requester.
                    adInfo.setInteractionType(2);
                    TTSDKWrapper.TTAdRequester.bindDownloadDelegate(requester, adInfo, ad);
                }

                TTSDKWrapper.applyImageMode(requester.wrapper, ad.getImageMode(), adInfo);

                // 加入请求结果
                this.callback.addAdInfo(adInfo);
            }

            // Expired request: the accumulated result goes to event reporting instead of the
            // caller.
            if (timeOut) {
                // timeOut succ report
                requester.reportAdEvent(this.callback);
            } else {
                // Success is flagged only on this on-time path, just before the result is handed
                // to the requester's callback.
                this.callback.setSuccess(true);
                // 发起请求成功回调
                requester.callback.onResult(activity, this.callback.getResult());
            }
        } else {
            // A null or empty list counts as a successful response with no ads, not as an error.
            requester.handleSuccessNoAd(activity);
        }
    }

    /**
     * 广告请求失败
     *
     * @param code 失败码
     * @param msg  失败信息
     */
    @Override
    public void onError(int code, String msg) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNativeDrawFeedImpl onError : code = " + code
                + " , msg = " + msg);
        requester.hasResponded = true;

        // As on the success path, a late error goes to the expiry handler; an on-time error
        // reports the code as a string with the fixed reason AD_LOAD_FAILED_ON_TIME.
        if (requester.isTimedOut()) {
            requester.handleFailedExpired();
        } else {
            requester.onAdRequestFailedCallback(activity,
                    "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
        }
    }
}
