package com.cysanix.valranex.common.utils;

import android.app.Application;

import com.cysanix.valranex.common.utils.utilcode.util.Utils;
import com.lzy.okserver.OkDownload;

import java.io.File;

/**
 * First step of the services' start: the app-wide utilities and the folder that downloads (app
 * updates) are written to.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Application app) {
        Utils.init(app);
        File dir = app.getExternalFilesDir("download");
        OkDownload.getInstance().setFolder((dir != null ? dir : new File(app.getFilesDir(), "download")).getPath());
    }
}
