// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.baidu.mobads.sdk.api;

public final class AdSettings {
    private AdSettings() {}

    public static String getSDKVersion() {
        return "0.0.0-stand-in";
    }
}
