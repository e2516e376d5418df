// Stand-in for the GDT ad SDK (com.qq.e), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {}

    public static String getIntegrationSDKVersion() {
        return "0.0.0-stand-in";
    }
}
