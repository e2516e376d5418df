/*
 * Base for self-rendered native ads. The subclass builds the ad view in renderAdView, and
 * showNativeAd adds that view to a caller-supplied container so it fills it, then marks the ad
 * shown. destroyNativeAd flags destruction, drops the stored view reference and calls releaseAd.
 * Click mocking returns false unless a subclass overrides it, and the dislike listener is only
 * stored here.
 */
package com.norrinix.loader.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.loader.NativeViewBinder;

/**
 * 原生自渲染广告类
 */
public abstract class NativeAdCallBack extends BiddingAdCallBack {

    public static final String TAG = "NativeAdCallBack";

    /**
     * 渲染完成后的广告View
     */
    public View mAdView;

    /**
     * {@link NativeAdCallBack#destroyNativeAd()} 方法是否被调用
     */
    public boolean isDestroyed;

    /**
     * 广告是否已经展示
     */
    public boolean isAdShown;

    public abstract boolean isNativeAdLoaded();

    public abstract void releaseAd();

    public abstract View renderAdView(Context context, NativeViewBinder binder, NativeAdRenderListener listener);

    public abstract void resumeVideo();

    /**
     * 映射自定义的点击事件
     *
     * @param view         触发自定义点击事件发生的view
     * @param clickOriginX 原始点击事件x
     * @param clickOriginY 原始点击事件y
     * @param clickX       映射点击的x
     * @param clickY       映射点击的y
     * @return 是否成功触发自定义点击事件
     */
    public boolean mockClicked(View view, int clickOriginX, int clickOriginY,
                               int clickX, int clickY) {
        // Default for ad types without click mapping: nothing is dispatched and false is returned.
        Logger.info(TAG, "mockClicked. not support mock click.");
        return false;
    }

    /**
     * 设置不喜欢按钮响应
     *
     * @param listener 不喜欢按钮的监听器
     */
    public void setOnDislikeListener(OnDislikeListener listener) {
        mOnDislikeListener = listener;
    }

    /**
     * 释放native广告资源
     */
    public void destroyNativeAd() {
        Logger.debug(TAG, "destroyNativeAd");
        isDestroyed = true;
        // Cleared before releaseAd, so getAdView returns null both during and after the release.
        mAdView = null;
        releaseAd();
    }

    public OnDislikeListener mOnDislikeListener;

    /**
     * 展示原生自渲染广告。
     * 渲染完成的广告View会被添加到 containerView 中，大小为 ViewGroup.LayoutParams.MATCH_PARENT。
     *
     * @param context       渲染View所用的 context
     * @param containerView 用于放置渲染完成的广告View的容器，不能为null
     * @param adViewBinder  广告View绑定类
     * @return 渲染完成的广告View
     */
    public View showNativeAd(Context context, ViewGroup containerView, NativeViewBinder adViewBinder) {
        Logger.info(TAG, "showNativeAd");
        // Fails on a null container before any rendering is attempted.
        ArgumentChecks.checkNotNull(containerView, "containerView不能为null");
        // No NativeAdRenderListener is passed on this path.
        View adView = renderAdView(context, adViewBinder, null);
        // When the view is null, the container is left untouched, isAdShown stays false and null
        // is returned to the caller.
        if (null != adView) {
            isAdShown = true;
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The view is added with MATCH_PARENT in both directions but is not stored in mAdView
            // here.
            containerView.addView(adView, lp);
        } else {
            Logger.debug(TAG, "showNativeAd view is null");
        }
        return adView;
    }

    public View getAdView() {
        return mAdView;
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }
}
