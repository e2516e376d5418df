/*
 * Stand-in for zxing-lite 1.x's CaptureActivity (not served), with the members its subclasses
 * use: getLayoutId() the layout, getCaptureHelper() the scan settings, getCameraManager() the
 * camera, and two whose library names are not known, named from their use: initCapture() sets
 * up scanning, onAmbientLightChanged(tooDark) reports the ambient light.
 * The camera is a device and gives no frames here, so onResultCallback (a scanned text) and
 * onAmbientLightChanged are only called by subclasses themselves.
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
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    /** Layout of the scan screen. */
    public int getLayoutId() {
        return 0;
    }

    /** Sets up scanning once the camera permission is granted. */
    public void initCapture() {
        cameraManager = new CameraManager();
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    public CameraManager getCameraManager() {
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
    public void onAmbientLightChanged(boolean tooDark) {
    }
}
