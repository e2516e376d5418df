package ble;

/**
 * Hears the status texts of a {@link BleManager} (scan, connection, end of use), for example to
 * show them as toasts. May be called from any thread.
 */
public interface BleCallback {
    void showMessage(String message);
}
