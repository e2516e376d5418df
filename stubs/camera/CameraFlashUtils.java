/*
 * Stand-in for zxing Android's CameraConfigurationUtils.setTorch (not served as a library), under
 * the name the scan screen uses: switches the torch in a camera's parameters when the camera
 * supports it.
 */
package camera;

import android.hardware.Camera;

import java.util.List;

public class CameraFlashUtils {

    public static void setTorch(Camera.Parameters parameters, boolean on) {
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode) && !mode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(mode);
        }
    }
}
