/*
 * Carries the request settings for a native express ad: a required listener, optional string
 * extras and a requested view size in dp. Instances come only from the nested Builder, whose build
 * copies the builder's current values into a new policy. The size getters let positive values from
 * Device override the size the developer set. toString uses those getters, so the JSON it returns
 * shows the effective size, not the stored one.
 */
package com.norrinix.loader.policy;

import com.norrinix.ArgumentChecks;
import com.norrinix.common.Device;
import com.norrinix.common.ReaperJSONObject;
import com.norrinix.Logger;
import com.norrinix.loader.listener.NativeExpressAdListener;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressPolicy implements AdRequestPolicy {

    public static final String TAG = "NativeExpressPolicy";

    public NativeExpressAdListener mListener;
    public Map<String, String> mExtraMap;
    public int mViewWidth;
    public int mViewHeight;

    /**
     * Returns null for an unknown key, and also whenever no extra was ever set, because mExtraMap
     * stays null until Builder.setExtra runs.
     */
    public String getExtra(String key) {
        return (null != mExtraMap ? mExtraMap.get(key) : null);
    }

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public int getType() {
        // Fixed type code that goes with the name from getTypeName; SplashPolicy uses 2 instead.
        return 7;
    }

    @Override
    public String getTypeName() {
        return "POLICY_NATIVE_EXPRESS";
    }

    @Override
    public NativeExpressAdListener getListener() {
        return mListener;
    }

    /**
     * Device中的宽度大于0时优先返回，否则返回开发者传入的宽度（单位dp）
     *
     * @return 获得view的宽度（单位dp）
     */
    public int getViewWidth() {
        int viewWidth = Device.getNativeExpressViewWidth();
        // Example: Device reports 320 and mViewWidth is 300, so 320 is returned; if Device reports
        // 0 or a negative value, 300 is returned and logged.
        if (viewWidth > 0) {
            return viewWidth;
        }
        Logger.debug(TAG, "getViewWidth: " + mViewWidth + "dp.");
        return mViewWidth;
    }

    /**
     * Device中的高度大于0时优先返回，否则返回开发者传入的高度（单位dp）
     *
     * @return 获得view得高度（单位dp）
     */
    public int getViewHeight() {
        int viewHeight = Device.getNativeExpressViewHeight();
        if (viewHeight > 0) {
            return viewHeight;
        }
        Logger.debug(TAG, "getViewHeight: " + mViewHeight + "dp.");
        return mViewHeight;
    }

    @Override
    public String toString() {
        ReaperJSONObject jsonObject = new ReaperJSONObject();
        jsonObject.put("type", getTypeName());
        // Goes through the getters, so a Device override is what gets serialized, and the fallback
        // branch may log.
        jsonObject.put("ViewWidth", getViewWidth());
        jsonObject.put("ViewHeight", getViewHeight());
        jsonObject.put("Listener", null != mListener);
        return jsonObject.toString();
    }

    /**
     * Fields and setters both fill the builder, and build may be called more than once. The extras
     * map is handed over by reference, so later setExtra calls also change policies that were
     * already built.
     */
    public static class Builder implements AdRequestPolicyBuilder {
        public NativeExpressAdListener listener;
        public Map<String, String> extraMap;
        public int mViewWidth;
        public int mViewHeight;

        @Override
        public AdRequestPolicy build() {
            // build needs a listener. A width or height that was never set stays 0, so the getters
            // return 0 unless Device has a positive value.
            ArgumentChecks.checkNotNull(listener, "\u5fc5\u987b\u8bbe\u7f6eNativeExpressAdListener");

            NativeExpressPolicy policy = new NativeExpressPolicy();
            policy.mListener = listener;
            policy.mExtraMap = extraMap;
            policy.mViewWidth = mViewWidth;
            policy.mViewHeight = mViewHeight;
            return policy;
        }

        public Builder setExtra(String key, String value) {
            // The map is created lazily on the first extra. A repeated key replaces the earlier
            // value.
            if (null == extraMap) {
                extraMap = new HashMap<>();
            }
            extraMap.put(key, value);
            return this;
        }

        public Builder setListener(NativeExpressAdListener listener) {
            ArgumentChecks.checkNotNull(listener, "listener\u4e0d\u80fd\u4e3anull");
            this.listener = listener;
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
    }

    /**
     * Private, so Builder.build is the only way to get an instance.
     */
    private NativeExpressPolicy() {
    }
}
