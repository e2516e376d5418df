// Stand-in for the anyun desktop-insert SDK (com.anyun.immo), an ad service: only the members the
// app calls.
// The helper's own insert scheduling is the ad service and is not rebuilt: it keeps the context
// and counts screen events.
package com.anyun.immo;

import android.content.Context;

public class DesktopInsertHelper {
    private static final DesktopInsertHelper INSTANCE = new DesktopInsertHelper();

    private Context context;
    private int screenEvents;

    public static DesktopInsertHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onScreenEvent() {
        screenEvents++;
        Logger.debug("DesktopInsertHelper", "onScreenEvent " + screenEvents);
    }
}
