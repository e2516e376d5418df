package com.norrinix;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Puts a binder into a bundle, so a page started by the layer can talk back to it.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }

    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getBinder(key);
    }
}
