/*
 * Carries the request settings for a splash ad: the container view, an optional skip TextView, the
 * listener, view size, skip time and a float icon resource. Builder collects these, and build
 * requires a container and a listener before copying every value into a new policy. The policy
 * keeps a reference to its Builder so that releaseView can drop the view references held by both.
 * After releaseView, getAdContainer and getSkipView return null while the listener and the numbers
 * remain.
 */
package com.norrinix.loader.policy;

import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.loader.listener.SplashAdListener;

/**
 * 开屏广告请求参数
 */
public class SplashPolicy implements AdRequestPolicy {
    public static final String TAG = "SplashPolicy";

    /**
     * 请求广告的Request需要使用该类的{@link Builder}来创建，通过{@link
     * Builder#build()}方法创建
     */
    public static class Builder implements AdRequestPolicyBuilder {
        /**
         * These fields are public and can be assigned directly, skipping the setter checks, so
         * build checks adContainer and listener again.
         */
        public ViewGroup adContainer;
        public TextView skipView;
        public SplashAdListener listener;
        public int mViewWidth;
        public int mViewHeight;
        public int skipTime;
        public int floatIconRes;

        @Override
        public AdRequestPolicy build() {
            ArgumentChecks.checkNotNull(adContainer, "\u5fc5\u987b\u8bbe\u7f6eadContainer");
            ArgumentChecks.checkNotNull(listener, "\u5fc5\u987b\u8bbe\u7f6elistener");

            // The Builder is passed in so the policy can later clear the builder's view fields as
            // well.
            SplashPolicy policy = new SplashPolicy(this);
            policy.mAdContainer = adContainer;
            policy.mSkipView = skipView;
            policy.mListener = listener;
            policy.mViewWidth = mViewWidth;
            policy.mViewHeight = mViewHeight;
            // Width, height, skip time and float icon resource stay 0 when their setters were
            // never called.
            policy.mSkipTime = skipTime;
            policy.mFloatIconRes = floatIconRes;
            return policy;
        }

        /**
         * 设置广告展示的父容器
         *
         * @param adContainer 广告展示的父容器
         * @return Builder
         */
        public Builder setAdContainer(ViewGroup adContainer) {
            ArgumentChecks.checkNotNull(adContainer, "adContainer\u4e0d\u80fd\u4e3anull");
            this.adContainer = adContainer;
            return this;
        }

        /**
         * 设置listener
         *
         * @param listener 回调听者
         * @return Builder
         */
        public Builder setListener(SplashAdListener listener) {
            ArgumentChecks.checkNotNull(listener, "listener\u4e0d\u80fd\u4e3anull");
            this.listener = listener;
            return this;
        }

        /**
         * 视图被放置的屏幕上可以被允许的宽度
         *
         * @param viewWidth 宽度
         */
        public Builder setViewWidth(int viewWidth) {
            mViewWidth = viewWidth;
            return this;
        }

        /**
         * view被放置的屏幕上可以被允许的高度
         *
         * @param viewHeight 高度
         */
        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }

        /**
         * 设置广告开屏页能停留的时间
         *
         * @param skipTime 开屏页能停留的时间
         */
        public Builder setSkipTime(int skipTime) {
            this.skipTime = skipTime;
            return this;
        }

        /**
         * 设置跳过按钮View
         *
         * @param skipView 跳过按钮
         */
        public Builder setSkipView(TextView skipView) {
            // Has no null check: skipView is optional, and null means none was given.
            this.skipView = skipView;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setFloatIconRes(int floatIconRes) {
            this.floatIconRes = floatIconRes;
        }

        /**
         * Private, so it is reached only through SplashPolicy.releaseView. It clears the two view
         * fields and leaves the listener and numbers in place.
         */
        private void releaseView() {
            Logger.debug(TAG, "Builder.releaseView");
            skipView = null;
            adContainer = null;
        }
    }

    public ViewGroup mAdContainer;
    public TextView mSkipView;
    public SplashAdListener mListener;
    public int mViewWidth;
    public int mViewHeight;
    public int mSkipTime;
    public int mFloatIconRes;
    public Builder mBuilder;

    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    public TextView getSkipView() {
        return mSkipView;
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public int getSkipTime() {
        return mSkipTime;
    }

    public int getFloatIconRes() {
        return mFloatIconRes;
    }

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public int getType() {
        // Fixed type code for splash; NativeExpressPolicy uses 7.
        return 2;
    }

    @Override
    public String getTypeName() {
        return "POLICY_SPLASH";
    }

    @Override
    public SplashAdListener getListener() {
        return mListener;
    }

    /** 
     * 释放持有的view引用，避免内存泄漏
     */
    public void releaseView() {
        Logger.debug(TAG, "releaseView");
        // mBuilder is set to null after its views are cleared, so a second call only clears the
        // policy's own fields again.
        if (null != mBuilder) {
            mBuilder.releaseView();
            mBuilder = null;
        }
        mSkipView = null;
        mAdContainer = null;
    }

    private SplashPolicy(Builder builder) {
        mBuilder = builder;
    }
}
