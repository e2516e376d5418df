// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.jd.ad.sdk;

import android.app.Application;

public final class JadYunSdk {
    private static JadYunSdkConfig config;

    private JadYunSdk() {}

    /** Keeps the configuration; no service is contacted. */
    public static void init(Application application, JadYunSdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static String getSDKVersion() {
        return "0.0.0-stand-in";
    }
}
