package com.cysanix.valranex.bluetooth.core.callback;

/**
 * Receives each notification the connected device sends, as raw bytes.
 */
public interface BleDataListener {
    void onData(byte[] bytes);
}
