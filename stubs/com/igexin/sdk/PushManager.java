// Stand-in for the Getui push SDK entry (com.igexin.sdk.PushManager). No push service is reached:
// initialize only records the application context it was given.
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
