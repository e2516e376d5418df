package com.norrinix.wrapper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdSenseSpec;
import com.norrinix.AdShowEvent;
import com.norrinix.CoverInfo;
import com.norrinix.CreativeInfo;
import com.norrinix.Logger;
import com.norrinix.SkipPosUtil;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.ReaperSplashManager;
import com.norrinix.loader.listener.SplashAdCallBack;
import com.norrinix.loader.view.SplashCoverView;
import com.norrinix.loader.view.SplashSkipViewGroup;

/**
 * 启屏广告处理
 */
public class TTSplashAdHandler extends SplashAdCallBack {
    public final SplashAdLoadListener loadListener;
    public final TTSplashAd splashAd;
    public final AdInfo2 adInfo;

    public TTSplashAdHandler(SplashAdLoadListener loadListener, TTSplashAd splashAd, AdInfo2 adInfo) {
        this.loadListener = loadListener;
        this.splashAd = splashAd;
        this.adInfo = adInfo;
    }

    /**
     * 判断广告是否有效
     */
    @Override
    public boolean isAdValidity() {
        // Delegates to the inherited overload with a fixed limit of 180.
        return isAdValidity(180);
    }

    /**
     * 展示开屏广告
     */
    @Override
    public void showSplashAd() {
        // Without an activity nothing is shown and no interaction listener is attached to
        // splashAd.
        if (loadListener.activity == null) {
            Logger.error(TTSDKWrapper.getLogTag(), "Activity has released");
            loadListener.requester.handleNullActivity(loadListener.activity);
            return;
        }

        // This flag also selects which creative variant is read below.
        boolean isInteraction = (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == splashAd.getInteractionType());
        if (isInteraction) {
            adInfo.setInteractionType(2);
        }

        CoverInfo coverInfo = adInfo.getBiddingInfo().getCoverInfo();
        boolean needCover = null != coverInfo && coverInfo.isShow();
        CreativeInfo creativeInfo = adInfo.getBiddingInfo().getCreativeInfo(isInteraction);
        // An empty path is used when there is no creative info.
        String filePath = null != creativeInfo ? creativeInfo.getFilePath() : "";
        ReaperSplashManager.getInstance().checkSplashViewValid(loadListener.activity, loadListener
                .policy, filePath, adInfo);
        // 开屏广告容器
        ViewGroup winContainer = loadListener.policy.getAdContainer();
        // The custom skip view is built before the container check. Each call replaces
        // loadListener.skipView.
        // The wrapper draws its own skip button when the creative or the ad sense places one.
        String skipPos = SkipPosUtil.getSkipBtnPos(creativeInfo, adInfo.getSkipBtnPos());
        boolean customSkip = !TextUtils.isEmpty(skipPos);
        if (customSkip) {
            AdSenseSpec spec = adInfo.getBiddingInfo().getSpec();
            String skipShape = SkipPosUtil.getSkipBtnSize(creativeInfo, spec.skipBtnSize);
            boolean skipSS = SkipPosUtil.getSkipCountDown(creativeInfo, spec.skipCountDown);
            loadListener.skipView =
                    SplashSkipViewGroup.get(loadListener.activity, skipPos, skipShape);
            // The countdown length comes from the policy, not from the SDK.
            loadListener.skipView.setCountNum(loadListener.policy.getSkipTime());
            // The skip view reads only the countdown flag, not the public ad info.
            loadListener.skipView.initParams(null, skipSS);
        }
        // With a null container nothing is shown, no app callback fires, and the interaction
        // listener is never attached.
        if (winContainer != null) {
            // 获取开屏广告View
            View adView = splashAd.getSplashView();
            View skipView = null;
            if (adView != null) {
                // Clears earlier content so only this ad's layout remains in the container.
                winContainer.removeAllViews();

                // A wrapper layout holds the ad view with the cover added after it, so the cover
                // draws on top.
                FrameLayout containerLayout = new FrameLayout(loadListener.activity);
                containerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout
                        .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                winContainer.addView(containerLayout);
                containerLayout.addView(adView);

                if (customSkip) {
                    // 如果为true，表示采用开发者自己的倒计时
                    splashAd.setNotAllowSdkCountdown();
                    loadListener.skipView.setContainerViewParams(containerLayout);
                    loadListener.skipView.setSkipViewClickListener(new SkipViewClickListener(this));
                    loadListener.skipView.beginCountDown(new SkipCountDownHandler(this));

                    skipView = loadListener.skipView;
                } else {
                    skipView = SplashAdLoadListener.getSkipButton(loadListener, loadListener.activity);
                }

                if (needCover) {
                    SplashCoverView coverView = new
                            SplashCoverView(loadListener.requester.wrapper.context);
                    // getMeasuredHeight returns 0 if the container has not been measured yet.
                    coverView.setAdContainerHeight(winContainer.getMeasuredHeight());
                    coverView.bindView(skipView, coverInfo);
                    containerLayout.addView(coverView);
                }

                if (loadListener.listener != null) {
                    // Called directly, not posted, so this method must already run on the UI
                    // thread. It also adds views.
                    loadListener.listener.onSplashAdPresent();
                    Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onSplashAdPresent." + " " +
                            "uuid: " + adInfo.getUuid());
                }
                // The show event is dispatched whether or not an app listener exists.
                AdShowEvent adShowEvent = new AdShowEvent(adInfo);
                AdEventDispatcher.getInstance().dispatch(loadListener.requester.wrapper.context, adShowEvent);
            } else {
                Logger.debug(TTSDKWrapper.getLogTag(), "ad splash view is null");
                if (loadListener.listener != null) {
                    // No show event is dispatched for a missing view, only the dismiss.
                    ThreadUtils.runOnUiThread(new SplashViewNullDismissTask(this));
                }
            }

            // Attached in both branches, including when the ad view was null.
            splashAd.setSplashInteractionListener(new TTSplashInteractionListener(this));
            // Final action type: 2 plus a download binding for type 4, otherwise 1.
            if (splashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                adInfo.setInteractionType(2);
                TTSDKWrapper.TTAdRequester.bindDownloadDelegate(loadListener.requester, adInfo, splashAd);
            } else {
                adInfo.setInteractionType(1);
            }
        }
    }
}
