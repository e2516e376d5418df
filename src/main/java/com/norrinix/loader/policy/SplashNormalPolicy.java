/*
 * Built through its Builder, which requires a NormalAdListener. View width, view height and a
 * float icon resource are optional ints that default to 0. The values are copied at build, and the
 * policy reports type 1 with a timeout of 0.
 */
package com.norrinix.loader.policy;

import com.norrinix.ArgumentChecks;
import com.norrinix.loader.listener.NormalAdListener;

/**
 * Request policy for a splash that the layer draws itself from the ad's record (type 1, normal).
 */
public class SplashNormalPolicy implements AdRequestPolicy {

    public NormalAdListener mListener;
    /**
     * Width and height are 0 when never set and are not range-checked, so negative values pass
     * through as given.
     */
    public int mViewWidth;
    public int mViewHeight;
    /**
     * This is 0 when the builder's setter was never called.
     */
    public int mFloatIconRes;

    private SplashNormalPolicy(Builder builder) {
        mListener = builder.mListener;
        mViewWidth = builder.mViewWidth;
        mViewHeight = builder.mViewHeight;
        mFloatIconRes = builder.mFloatIconRes;
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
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
        // This reports the normal type rather than splash (2). Inside a SupperPolicy bundle,
        // getRequestPolicy(1) returns this policy and getRequestPolicy(2) does not.
        return 1;
    }

    @Override
    public String getTypeName() {
        return "POLICY_NORMAL";
    }

    @Override
    public NormalAdListener getListener() {
        return mListener;
    }

    public static class Builder implements AdRequestPolicyBuilder {
        public NormalAdListener mListener;
        public int mViewWidth;
        public int mViewHeight;
        public int mFloatIconRes;

        public Builder setListener(NormalAdListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setViewWidth(int viewWidth) {
            mViewWidth = viewWidth;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }

        public Builder setFloatIconRes(int floatIconRes) {
            mFloatIconRes = floatIconRes;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            // The listener is the only required value, since width, height and icon may stay 0.
            ArgumentChecks.checkNotNull(mListener, "必须设置NormalAdListener");
            return new SplashNormalPolicy(this);
        }
    }
}
