/*
 * Static holder of the application context and SDK config; volatile fields let other threads see
 * what init set.
 */
package com.pribefen.ads.zd.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribefen.ads.zd.core.YfzdAdConfig;

/**
 * Application context and configuration of the SDK, set by AdSdk.init.
 */
public class AppContextHolder {
    private static volatile Context context;
    private static volatile YfzdAdConfig config;

    public static void init(Context ctx, YfzdAdConfig adConfig) {
        // Falls back to the given context when it has no application context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = adConfig;
    }

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getSharedPreferences() {
        // Before init the context is null and this throws NullPointerException.
        return context.getSharedPreferences("yfzd_sdk", Context.MODE_PRIVATE);
    }

    public static YfzdAdConfig adConfig() {
        return config;
    }
}
