/*
 * Stand-in for yzq zxinglibrary's CameraManager (not served). The camera is a device, so this
 * one opens none: it keeps the surface it is given and the torch state, under the names the
 * screens call (isOpen, openDriver/open, closeDriver/close, switchFlashLight). Switching the torch
 * reports the new state to the screen's handler, as the library's values that the screens'
 * switchFlashImg(state) reads: FLASH_OPEN (8) on, FLASH_CLOSE (9) off.
 */
package com.yzq.zxinglibrary.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

public class CameraManager {

    public static final int FLASH_OPEN = 8;
    public static final int FLASH_CLOSE = 9;

    private final Context context;
    private final ZxingConfig config;
    private SurfaceHolder surface;
    private boolean torchOn;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
    }

    public synchronized boolean isOpen() {
        return surface != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        surface = holder;
    }

    public void open(SurfaceHolder holder) throws IOException {
        openDriver(holder);
    }

    public synchronized void closeDriver() {
        surface = null;
        torchOn = false;
    }

    public void close() {
        closeDriver();
    }

    public synchronized void switchFlashLight(Handler handler) {
        torchOn = !torchOn;
        if (handler != null) {
            Message message = handler.obtainMessage(CaptureActivityHandler.FLASH_STATE);
            message.arg1 = torchOn ? FLASH_OPEN : FLASH_CLOSE;
            message.sendToTarget();
        }
    }
}
