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

    /** An app event with its values (called by the app's ash/UmengEvents.kt); reported nowhere. */
    public static void onEventObject(android.content.Context context, String eventId, java.util.Map<String, Object> values) {
    }
}
