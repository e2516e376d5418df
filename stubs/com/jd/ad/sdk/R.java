// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
// The SDK's own resource ids that the wrappers look up; the ids live in the app's resources.
package com.jd.ad.sdk;

public final class R {
    private R() {}

    public static final class id {
        public static final int jad_splash_skip_btn = com.cysanix.valranex.R.id.jad_splash_skip_btn;

        private id() {}
    }
}
