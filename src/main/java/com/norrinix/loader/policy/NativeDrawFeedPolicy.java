/*
 * Request settings for a self-rendered draw feed ad: a required NativeDrawFeedAdListener, a
 * requested size in dp and an optional Activity held by a weak reference, created only through the
 * nested Builder. Width and height fall back to the builder values only when Device reports no
 * positive screen size. toString reports the type name, the resolved size and whether a listener
 * is present as JSON. The type id is 11 and the timeout is fixed at 0.
 */
package com.norrinix.loader.policy;

import android.app.Activity;

import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.common.Device;
import com.norrinix.common.ReaperJSONObject;
import com.norrinix.loader.listener.NativeDrawFeedAdListener;

import java.lang.ref.WeakReference;

/**
 * 返回可自动播放的自渲染信息流广告
 */
public class NativeDrawFeedPolicy implements AdRequestPolicy {
    public static final String TAG = "NativeDrawFeedPolicy";

    public NativeDrawFeedAdListener mListener;

    // 单位是dp
    public int mViewWidth;

    // 单位是dp
    public int mViewHeight;

    /**
     * Held weakly, so the policy does not keep the Activity alive.
     */
    public WeakReference<Activity> mActivity;

    public Activity getActivity() {
        // Returns null both when setActivity was never called and when the Activity has already
        // been garbage-collected.
        return mActivity == null ? null : mActivity.get();
    }

    /**
     * Example: a builder width of 300 with a screen width of 0 gives 300; a screen width of 360
     * overrides it with 360.
     */
    public int getViewWidth() {
        int screenWidth = Device.getScreenWidth();
        if (screenWidth > 0) {
            return screenWidth;
        }

        Logger.info(TAG, "getViewWidth: " + mViewWidth + "dp.");
        return mViewWidth;
    }

    /**
     * Mirrors the width rule: a positive Device.getScreenHeight() wins over the builder height.
     */
    public int getViewHeight() {
        int screenHeight = Device.getScreenHeight();
        if(screenHeight > 0){
            return screenHeight;
        }

        Logger.info(TAG, "getViewHeight: " + mViewHeight + "dp.");
        return mViewHeight;
    }

    @Override
    public String toString() {
        ReaperJSONObject json = new ReaperJSONObject();
        json.put("type", getTypeName());
        // Resolved sizes are serialised, so a forced screen size shows up here; the Activity is
        // not included.
        json.put("ViewWidth", getViewWidth());
        json.put("ViewHeight", getViewHeight());
        json.put("Listener", mListener != null);
        return json.toString();
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public String getTypeName() {
        return "POLICY_NATIVE_DRAW_FEED";
    }

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public NativeDrawFeedAdListener getListener() {
        return mListener;
    }

    /**
     * Private, so each instance comes from Builder.build with a non-null listener.
     */
    private NativeDrawFeedPolicy() {
    }

    public static class Builder implements AdRequestPolicyBuilder {
        public NativeDrawFeedAdListener listener;

        public int mViewWidth;

        public int mViewHeight;

        /**
         * Null until setActivity is called, in which case the built policy also gets null and
         * getActivity returns null.
         */
        public WeakReference<Activity> mActivity;

        public Builder setListener(NativeDrawFeedAdListener listener) {
            // Null is rejected at set time; build repeats the check for builders where this was
            // never called.
            ArgumentChecks.checkNotNull(listener, "listener不能为null");
            this.listener = listener;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            ArgumentChecks.checkNotNull(this.listener, "必须设置DrawFeedExpressAdListener");
            NativeDrawFeedPolicy strategy = new NativeDrawFeedPolicy();
            strategy.mListener = this.listener;
            strategy.mViewWidth = mViewWidth;
            strategy.mViewHeight = mViewHeight;
            // The WeakReference object itself is passed on, so builder and policy share it; a
            // later setActivity gives the builder a new reference without changing this policy.
            strategy.mActivity = mActivity;
            return strategy;
        }

        /**
         * 设置广告 View的宽度
         *
         * @param viewWidth 期望View的宽度
         */
        public Builder setViewWidth(int viewWidth) {
            mViewWidth = viewWidth;

            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }

        public Builder setActivity(Activity activity) {
            // A null Activity still produces a reference, whose get() returns null.
            mActivity = new WeakReference<>(activity);
            return this;
        }
    }
}
