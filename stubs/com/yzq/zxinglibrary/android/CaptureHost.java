/*
 * Stand-in for the scan-screen contract of yzq zxinglibrary (not served), which the screens
 * implement; the library's name for it is not known, so it is named from its use. Its members take
 * the names of the library's CaptureActivity: getCameraManager(), getViewfinderView(),
 * drawViewfinder() redraw the frame, handleDecode(text) handle a decoded code, switchFlashImg(state)
 * show the torch state, getHandler(), getConfig().
 */
package com.yzq.zxinglibrary.android;

import android.os.Handler;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

public interface CaptureHost {

    CameraManager getCameraManager();

    ViewfinderView getViewfinderView();

    void drawViewfinder();

    void handleDecode(String rawResult);

    void switchFlashImg(int flashState);

    Handler getHandler();

    ZxingConfig getConfig();
}
