package com.pribefen.ads.core.utils;

import android.content.Context;

public class ConfigUtil {
    public static final String configKey = "log";
    public static volatile PackageBean.LogBean logBean;

    /**
     * Batch size of the event log: the configured limit, else the default.
     */
    public static int limit(int def) {
        PackageBean.LogBean bean = logBean;
        return bean != null && bean.getLimit() != null && bean.getLimit() > 0 ? bean.getLimit() : def;
    }

    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
