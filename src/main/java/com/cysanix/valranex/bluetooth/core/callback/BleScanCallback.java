package com.cysanix.valranex.bluetooth.core.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Results of {@code BleManager.startScan}: each matching device as it is seen, then onSuccess
 * once when the scan ends (timeout or stopScan).
 */
public interface BleScanCallback {
    void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onSuccess();
}
