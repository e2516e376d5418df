// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;

public interface GMFullVideoAdLoadCallback {
    void onFullVideoLoadFail(AdError adError);

    void onFullVideoAdLoad();

    void onFullVideoCached();
}
