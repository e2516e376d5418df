/*
 * Stand-in for zxing-lite 1.x's OpenCamera (not served): the opened device camera, getCamera() giving the
 * android.hardware.Camera. The camera is a device and none is opened here, so it is null.
 */
package com.king.zxing.camera.open;

import android.hardware.Camera;

public class OpenCamera {

    private final Camera camera;

    public OpenCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
