/*
 * Stand-in for zxing-lite 1.x's CameraManager (not served). The camera is a device and none is
 * opened: getOpenCamera() gives an OpenCamera holding no camera.
 */
package com.king.zxing.camera;

import com.king.zxing.camera.open.OpenCamera;

public class CameraManager {

    private final OpenCamera openCamera = new OpenCamera(null);

    public OpenCamera getOpenCamera() {
        return openCamera;
    }
}
