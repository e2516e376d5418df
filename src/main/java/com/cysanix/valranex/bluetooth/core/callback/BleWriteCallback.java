package com.cysanix.valranex.bluetooth.core.callback;

/**
 * Outcome of one {@code BleManager.write}: the bytes written, or a failure code (1 no link or no
 * writable characteristic, 2 the stack refused the write, 3 the device reported an error).
 */
public interface BleWriteCallback {
    void onWriteSuccess(byte[] justWrite);

    void onWriteFailure(int failType);
}
