/*
 * Stand-in for yzq zxinglibrary's CaptureActivityHandler (not served): the scan screen's message
 * loop. It hands a decoded text to the screen (handleDecode) and a torch change to its flash
 * control (switchFlashImg); quitSynchronously() stops it when the screen pauses.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yzq.zxinglibrary.camera.CameraManager;

public class CaptureActivityHandler extends Handler {

    public static final int DECODE_SUCCEEDED = 1;
    public static final int FLASH_STATE = 2;

    private final CaptureHost host;
    private final CameraManager cameraManager;
    private boolean running = true;

    public CaptureActivityHandler(Activity activity, CaptureHost host, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.host = host;
        this.cameraManager = cameraManager;
        host.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            host.handleDecode((String) message.obj);
        } else if (message.what == FLASH_STATE) {
            host.switchFlashImg(message.arg1);
        }
    }

    /** Stops handing on results, as the screen leaves the foreground. */
    public void quitSynchronously() {
        running = false;
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(FLASH_STATE);
    }
}
