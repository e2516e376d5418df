/*
 * Request settings for a banner ad: a required BannerAdListener and a requested view size in dp,
 * created only through the nested Builder because the constructor is private. The size getters
 * prefer a positive screen size from Device over the builder values. toString serialises the type
 * name, the resolved size and whether a listener is present into a JSON string. The type id is 4
 * and the timeout is fixed at 0.
 */
package com.norrinix.loader.policy;

import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.common.Device;
import com.norrinix.common.ReaperJSONObject;
import com.norrinix.loader.listener.BannerAdListener;

/**
 * 对应横幅广告
 */

public class BannerPolicy implements AdRequestPolicy {
    public static final String TAG = "BannerPolicy";

    public BannerAdListener mListener;

    public int mViewWidth;

    public int mViewHeight;

    public int getViewWidth() {
        // A forced screen width (Device.getScreenWidth, 0 when not forced) wins whenever it is
        // positive. Otherwise the builder value is used.
        int screenWidth = Device.getScreenWidth();
        if (screenWidth > 0) {
            return screenWidth;
        }

        // Logged only on the fallback path, so a forced width produces no log line.
        Logger.info(TAG, "getViewWidth: " + mViewWidth + "dp.");
        return mViewWidth;
    }

    public int getViewHeight() {
        // Same rule as width: the builder height is used unless a screen height is forced.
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
        // Reports the resolved size, so a forced screen size appears here instead of the builder
        // value, and each call may log.
        json.put("ViewWidth", getViewWidth());
        json.put("ViewHeight", getViewHeight());
        json.put("Listener", mListener != null);
        return json.toString();
    }

    @Override
    public int getType() {
        // A fixed id that sets this policy apart from the ids 8, 9 and 11 returned by the other
        // policies.
        return 4;
    }

    @Override
    public String getTypeName() {
        return "POLICY_BANNER";
    }

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public BannerAdListener getListener() {
        return mListener;
    }

    /**
     * Private, so every instance comes from Builder.build with the listener already checked.
     */
    private BannerPolicy() {
    }

    public static class Builder implements AdRequestPolicyBuilder {
        public BannerAdListener listener;

        /**
         * Stays 0 unless setViewWidth is called, and a 0 then reaches the policy unchanged.
         */
        public int mViewWidth;

        public int mViewHeight;

        /**
         * Holds the most recently built policy; each build replaces it with a new instance.
         */
        public BannerPolicy strategy;

        public Builder setListener(BannerAdListener listener) {
            // Null is rejected here, and build repeats the check in case setListener was never
            // called.
            ArgumentChecks.checkNotNull(listener, "listener不能为null");
            this.listener = listener;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            ArgumentChecks.checkNotNull(this.listener, "必须设置BannerAdListener");
            // A new policy on every call, so later changes to the builder do not reach policies
            // already returned.
            strategy = new BannerPolicy();
            strategy.mListener = this.listener;
            strategy.mViewWidth = mViewWidth;
            strategy.mViewHeight = mViewHeight;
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

        /**
         * No range check is made, so any int, including 0 or a negative value, is copied into the
         * policy as given.
         */
        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }
    }
}
