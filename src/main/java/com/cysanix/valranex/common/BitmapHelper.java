/*
 * Hands out shared xUtils BitmapUtils instances tied to the application context: one lazily made
 * instance for the default cache, and one per cache folder, keyed by absolute path.
 */
package com.cysanix.valranex.common;

import com.cysanix.valranex.common.base.BaseApplication;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the shared xUtils BitmapUtils of the old screens: one for the default cache and one
 * per cache folder.
 */
public class BitmapHelper {

    private static BitmapHelper instance;
    private static BitmapUtils bitmapUtils;
    /**
     * Folders are keyed by absolute path, so two File objects naming the same folder share one
     * instance.
     */
    private static final Map<String, BitmapUtils> byDir = new HashMap<String, BitmapUtils>();

    public static BitmapHelper getInstanceBitmapHelper() {
        if (instance == null) {
            instance = new BitmapHelper();
        }
        return instance;
    }

    public static BitmapUtils getBitmapUtils() {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(BaseApplication.getApplication());
        }
        return bitmapUtils;
    }

    public static BitmapUtils getBitmapUtils(File dir) {
        String path = dir.getAbsolutePath();
        BitmapUtils utils = byDir.get(path);
        if (utils == null) {
            // Each per-folder instance is made once with the 0.2f argument and then reused.
            utils = new BitmapUtils(BaseApplication.getApplication(), path, 0.2f);
            byDir.put(path, utils);
        }
        return utils;
    }
}
