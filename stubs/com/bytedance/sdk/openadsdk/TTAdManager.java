// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public static final String SDK_VERSION = "0.0.0-stand-in";

    TTAdManager() {}

    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }
}
