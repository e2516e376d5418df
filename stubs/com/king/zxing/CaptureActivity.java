/*
 * Stand-in for zxing-lite 1.x's CaptureActivity (not served), under the short names its
 * subclasses call: d() the layout, g() set up scanning, c() the scan settings, b() the camera.
 * The camera is a device and gives no frames here, so onResultCallback (a scanned text) and
 * a(tooDark) (ambient light) are only called by subclasses themselves.
 */
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.king.zxing.camera.CameraManager;

public class CaptureActivity extends AppCompatActivity {

    private CaptureHelper captureHelper = new CaptureHelper();
    private CameraManager cameraManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = d();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    /** Layout of the scan screen. */
    public int d() {
        return 0;
    }

    /** Sets up scanning once the camera permission is granted. */
    public void g() {
        cameraManager = new CameraManager();
    }

    public CaptureHelper c() {
        return captureHelper;
    }

    public CameraManager b() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /** A scanned text; true when the subclass has handled it. */
    public boolean onResultCallback(String result) {
        return false;
    }

    /** Ambient light changed: tooDark is true when the scene is too dark to scan. */
    public void a(boolean tooDark) {
    }
}
