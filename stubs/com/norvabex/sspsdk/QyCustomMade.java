// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
// The host answers the privacy questions of the SDK by overriding these.
package com.norvabex.sspsdk;

public abstract class QyCustomMade {
    public boolean isCanUsePhoneIMEI() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUsePhoneAndroidId() {
        return true;
    }

    public boolean isCanUsePhoneMacAddress() {
        return true;
    }

    public String getDevMac() {
        return null;
    }

    public boolean isCanUsePhoneWifiSSID() {
        return true;
    }

    public String getOaid() {
        return null;
    }

    public boolean alist() {
        return true;
    }
}
