// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.bytedance.msdk.api.v2.ad.fullvideo;

public interface GMFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();
}
