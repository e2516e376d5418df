// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.jd.ad.sdk.imp;

import com.jd.ad.sdk.NoAd;

/** What the feed, banner, interstitial and splash ads share: a load answered with "no ad". */
public abstract class JadAd {
    private final JadListener listener;

    protected JadAd(JadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoAd.post(() -> listener.onAdLoadFailed(NoAd.CODE, NoAd.MESSAGE));
    }

    /** Nothing is ever loaded, so there is no price. */
    public JadExtra getJadExtra() {
        return null;
    }

    public void destroy() {
    }
}
