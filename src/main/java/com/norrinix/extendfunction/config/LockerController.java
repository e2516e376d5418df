/*
 * Receives screen events and forwards each one, after logging it, to the desktop insert manager's
 * single instance; it keeps no state of its own.
 */
package com.norrinix.extendfunction.config;

import android.content.Context;

import com.norrinix.Logger;
import com.norrinix.extendfunction.desktopinsert.DesktopInsertManager;

/**
 * Hands the screen events that {@link LockerReceiver} hears to the desktop insert ads.
 */
public final class LockerController {

    public static final String TAG = "LockerController";

    private static LockerController sInstance;

    private LockerController() {
    }

    /**
     * The context is not used; the first call creates the one instance, and synchronized keeps two
     * threads from making two.
     */
    public static synchronized LockerController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LockerController();
        }
        return sInstance;
    }

    public void onScreenEvent(int event) {
        Logger.debug(TAG, "onScreenEvent " + event);
        DesktopInsertManager.getInstance().notifyScreenEvent(event);
    }
}
