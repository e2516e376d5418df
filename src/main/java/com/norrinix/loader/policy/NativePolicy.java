/*
 * Built through its Builder, which requires a listener and collects optional string extras. The
 * policy keeps the builder's listener and extras map and answers type 3 with a timeout of 0.
 */
package com.norrinix.loader.policy;

import java.util.HashMap;
import java.util.Map;

import com.norrinix.ArgumentChecks;
import com.norrinix.loader.listener.NativeAdListener;

/**
 * Request policy for native (self-rendered) ads; the app renders each ad with a view binder.
 */
public class NativePolicy implements AdRequestPolicy {

    public static final String TAG = "NativePolicy";

    /**
     * Checked by build with ArgumentChecks.checkNotNull before the policy is constructed.
     */
    public NativeAdListener mListener;
    // Extras a network reads, as NativeExpressPolicy has them (TT's "tt_native_type")
    public Map<String, String> mExtraMap;

    private NativePolicy(Builder builder) {
        mListener = builder.mListener;
        // The builder's map object is kept, not a copy, so a setExtra call on the same builder
        // after build also changes this policy's extras.
        mExtraMap = builder.extraMap;
    }

    /** Null when the key was never set. */
    public String getExtra(String key) {
        // The map is null when no extra was ever set. For example, after setExtra("a", "1"),
        // getExtra("b") returns null because the key is missing.
        return null != mExtraMap ? mExtraMap.get(key) : null;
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
        public Map<String, String> extraMap;

        public Builder setExtra(String key, String value) {
            // The map is created on the first setExtra call, so a builder with no extras leaves it
            // null. Setting the same key again overwrites the earlier value.
            if (null == extraMap) {
                extraMap = new HashMap<>();
            }
            extraMap.put(key, value);
            return this;
        }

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
