/*
 * Request settings for an interstitial template ad: a required InteractionExpressAdListener and a
 * requested size in dp, created only through the nested Builder. The width and height getters
 * return a positive screen dimension from Device when available and otherwise the builder values.
 * toString writes the type name, the resolved size and whether a listener is present as JSON. The
 * type id is 8 and the timeout is fixed at 0.
 */
package com.norrinix.loader.policy;

import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.common.Device;
import com.norrinix.common.ReaperJSONObject;
import com.norrinix.loader.listener.InteractionExpressAdListener;

/**
 * 对应插屏广告
 */

public class InteractionExpressPolicy implements AdRequestPolicy {

    public static final String TAG = "InteractionExpressPolicy";

    public InteractionExpressAdListener mListener;

    // 单位是dp
    public int mViewWidth;

    // 单位是dp
    public int mViewHeight;

    /**
     * Example: with a builder width of 320, a screen width of 0 gives 320 and a screen width of
     * 400 gives 400. Only the fallback is logged.
     */
    public int getViewWidth() {
        int screenWidth = Device.getScreenWidth();
        if (screenWidth > 0) {
            return screenWidth;
        }

        Logger.info(TAG, "getViewWidth: " + mViewWidth + "dp.");
        return mViewWidth;
    }

    public int getViewHeight() {
        // The builder height is used only when Device.getScreenHeight() is not positive.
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
        // Uses the getters rather than the fields, so the JSON shows the size actually in effect.
        json.put("ViewWidth", getViewWidth());
        json.put("ViewHeight", getViewHeight());
        json.put("Listener", mListener != null);
        return json.toString();
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public String getTypeName() {
        return "POLICY_NAME_INTERACTION_EXPRESS";
    }

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public InteractionExpressAdListener getListener() {
        return mListener;
    }

    /**
     * Private, which routes every instance through Builder.build and its listener check.
     */
    private InteractionExpressPolicy() {
    }

    public static class Builder implements AdRequestPolicyBuilder {
        public InteractionExpressAdListener listener;

        /**
         * Left at 0 when setViewWidth is never called; no minimum is enforced before it is copied
         * into the policy.
         */
        public int mViewWidth;

        public int mViewHeight;

        public Builder setListener(InteractionExpressAdListener listener) {
            // Null fails immediately, and build fails if this setter was never called at all.
            ArgumentChecks.checkNotNull(listener, "listener不能为null");
            this.listener = listener;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            ArgumentChecks.checkNotNull(this.listener, "必须设置InteractionExpressAdListener");
            // A new policy on every build, with the listener and size copied in, so changes made
            // to the builder afterwards are not seen by it.
            InteractionExpressPolicy strategy = new InteractionExpressPolicy();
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

        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }
    }
}
