// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
// The host answers the privacy questions of the SDK by overriding these.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public TTLocation getTTLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean alist() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
