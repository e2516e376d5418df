package com.cysanix.valranex.photo.util;

import android.content.Context;

/**
 * Looks up the picker's resources by name in the app's package; init is called by each screen
 * before it opens the album.
 */
public class Res {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static int getResourceID(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
