package com.pribefen.ads.zd.core;

import android.app.Application;
import android.content.Context;

import com.pribefen.ads.core.utils.KeyValueStore;
import com.pribefen.ads.zd.base.AppContextHolder;
import com.pribefen.ads.zd.core.service.AppState;

/**
 * Entry of the Yfzd SDK: init stores the context and configuration, starts the app-state
 * tracking and records the time of a successful start, which the log uploader waits for.
 */
public class AdSdk {
    private static volatile long initSuccTime;

    public static void init(Context context, YfzdAdConfig config) {
        AppContextHolder.init(context, config);
        Context app = AppContextHolder.getContext();
        if (app instanceof Application) {
            AppState.attach((Application) app);
        }
        initSuccTime = System.currentTimeMillis();
    }

    public static long getInitSuccTime() {
        return initSuccTime;
    }

    /**
     * The OAID last stored under "oaid", or "" when none is known.
     */
    public static String getLocalOaid() {
        return KeyValueStore.getInstance().getString("oaid", "");
    }
}
