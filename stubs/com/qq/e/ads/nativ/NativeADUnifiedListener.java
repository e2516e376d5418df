// Stand-in for the GDT ad SDK (com.qq.e), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
