// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
// The host answers the privacy questions of the SDK by overriding these.
package com.jd.ad.sdk.widget;

import com.jd.ad.sdk.JadLocation;

public abstract class JadCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public JadLocation getJadLocation() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
