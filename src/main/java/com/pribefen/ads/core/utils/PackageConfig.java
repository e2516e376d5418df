package com.pribefen.ads.core.utils;

public class PackageConfig {

    /**
     * Log settings of the config in effect, else of the cached one; null when neither has any.
     */
    public static PackageBean.LogBean getLogBean() {
        if (AdConfig.log != null) {
            return AdConfig.log;
        }
        PackageBean cached = PackageCacheManager.getInstance().packageBean;
        return cached == null ? null : cached.getLog();
    }
}
