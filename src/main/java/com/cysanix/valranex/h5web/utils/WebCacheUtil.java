/*
 * Removes what web pages left behind. clear drops cookies and web storage, then runs clearCache,
 * which deletes the web view folders under the cache directory and two web view databases.
 */
package com.cysanix.valranex.h5web.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.io.File;

/**
 * Clears what web pages left behind: cookies, web storage and the web view cache folders.
 */
public final class WebCacheUtil {
    private WebCacheUtil() {
    }

    public static void clear(Context context) {
        // A failure here is only logged, so the file deletion below still runs.
        try {
            CookieManager.getInstance().removeAllCookies(null);
            WebStorage.getInstance().deleteAllData();
        } catch (RuntimeException e) {
            LogUtils.e("WebCacheUtil", "clear web data", e);
        }
        clearCache(context);
    }

    public static void clearCache(Context context) {
        deleteTree(new File(context.getCacheDir(), "webviewCache"));
        deleteTree(new File(context.getCacheDir(), "org.chromium.android_webview"));
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    /**
     * Children go first because a folder must be empty before it can be deleted. listFiles returns
     * null for a plain file or a missing path, which ends the recursion.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) deleteTree(c);
        }
        file.delete();
    }
}
