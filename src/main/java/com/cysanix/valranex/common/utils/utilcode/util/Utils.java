package com.cysanix.valranex.common.utils.utilcode.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application that the other utilities use; BaseApplication calls init at start.
 */
public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Context context) {
        app = (Application) context.getApplicationContext();
    }

    public static Application getApp() {
        if (app == null) {
            throw new NullPointerException("u should init first");
        }
        return app;
    }
}
