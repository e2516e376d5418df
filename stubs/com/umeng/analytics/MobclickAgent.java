/*
 * Plain stand-in for the Umeng analytics SDK's MobclickAgent (not served; an outside analytics
 * service): keeps the page collection mode and reports nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
