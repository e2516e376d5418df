// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
package com.norvabex.sspsdk;

import android.content.Context;

public class QyClient {
    QyClient() {}

    public IQYNative createAdNative(Context context) {
        return new NoAdNative();
    }
}
