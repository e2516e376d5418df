// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
package com.norvabex.sspsdk;

import android.content.Context;

public final class QySdk {
    /** Read by reflection by the wrapper. */
    public static final String SDK_VERSION = "0.0.0-stand-in";

    private static QyClient client;
    private static QySdkConfig config;

    private QySdk() {}

    public interface InitCallBack {
        void success();

        void fail(int code, String msg);
    }

    /** Keeps the configuration and reports the start-up as done; no service is contacted. */
    public static void init(Context context, QySdkConfig sdkConfig, InitCallBack callBack) {
        config = sdkConfig;
        client = new QyClient();
        if (callBack != null) {
            callBack.success();
        }
    }

    public static QyClient getAdClient() {
        return client;
    }
}
