package com.norrinix.loader.policy;

import com.norrinix.ArgumentChecks;
import com.norrinix.loader.listener.NativeAdListener;

/**
 * Request policy for native (self-rendered) ads; the app renders each ad with a view binder.
 */
public class NativePolicy implements AdRequestPolicy {

    public static final String TAG = "NativePolicy";

    public NativeAdListener mListener;

    private NativePolicy(Builder builder) {
        mListener = builder.mListener;
    }

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getTypeName() {
        return "POLICY_NATIVE";
    }

    @Override
    public NativeAdListener getListener() {
        return mListener;
    }

    public static class Builder implements AdRequestPolicyBuilder {
        public NativeAdListener mListener;

        public Builder setListener(NativeAdListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            ArgumentChecks.checkNotNull(mListener, "必须设置NativeAdListener");
            return new NativePolicy(this);
        }
    }
}
