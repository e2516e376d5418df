package com.pribefen.ads.uw.progurad;

import android.content.Context;
import android.os.Build;

/**
 * Picks the id source of this device: Samsung's service on Samsung devices, else Google's
 * advertising id where Play services are present, else none.
 */
public class OaidManager {

    public static OaidProvider getProvider(Context context) {
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            OaidProvider samsung = new SamsungIdProvider(context);
            if (samsung.isSupported()) {
                return samsung;
            }
        }
        OaidProvider gms = new GmsAdIdProvider(context);
        if (gms.isSupported()) {
            return gms;
        }
        return new UnsupportedOaidProvider();
    }
}
