/*
 * Plain stand-in for Getui's PushManager (not served; an outside push service): initialize only
 * records the context; no push server is reached.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context;
    }
}
