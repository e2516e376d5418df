/*
 * Stand-in for the scan-screen contract of yzq zxinglibrary (not served), under the short name the
 * screens implement: c() their CameraManager, p() their ViewfinderView, n() redraw the frame,
 * F(text) handle a decoded code, y(state) show the torch state, getHandler(), getConfig().
 */
package com.yzq.zxinglibrary.android;

import android.os.Handler;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

public interface e_2 {

    CameraManager c();

    ViewfinderView p();

    void n();

    void F(String rawResult);

    void y(int flashState);

    Handler getHandler();

    ZxingConfig getConfig();
}
