/*
 * Requests an OAID by passing the callback to whichever provider OaidManager picks for the
 * context; the result arrives through that callback.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;

/**
 * OAID具体实现逻辑
 */
@SuppressWarnings("unused")
public final class OaidRequester {

    /**
     * 请求OAID
     */
    public static void requestOaid(Context context, OaidCallback callback) {
        OaidManager.getProvider(context).setCallback(callback);
    }

}
