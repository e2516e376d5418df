package com.pribefen.ads.core.utils;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The SDK configuration in effect, copied from the last accepted PackageBean.
 */
public class AdConfig {
    public static List<String> dclk;
    public static long shakeTimeout;
    public static int verbosity;
    public static Map<String, Object> happyBean;
    public static PackageBean.LogBean log;
    public static int useHttps;
    public static int dpstay;
    public static Integer fieldExport;
    public static int useBrowser;
    public static int olp;
    public static List<String> jbUrlPrefixes;
    public static int sysprm;
    public static int isfodg;
    public static int dpnull;
    public static String dpmurl = "";
    public static List<String> dpmw;
    public static volatile boolean finished;

    /**
     * Makes the bean the cached config. A freshly downloaded one (updated) is also written to the
     * cache file and to the preferences, so a later 304 reply or a failed request can use it.
     */
    public static void apply(Context context, PackageBean bean, boolean updated) {
        PackageCacheManager cache = PackageCacheManager.getInstance();
        cache.packageBean = bean;
        if (updated) {
            String json = GsonHolder.GSON.toJson(bean);
            cache.saveCache(json);
            if (context != null) {
                com.pribefen.ads.zd.base.AppContextHolder.getSharedPreferences().edit().putString("packageKey", json).apply();
            }
        }
    }

    public static void setDpmw(List<String> list) {
        dpmw = list;
    }

    /**
     * Marks the config step of the start as done.
     */
    public static void onFinished(Context context) {
        finished = true;
        InitTimer.tryComplete("config");
    }
}
