package com.cysanix.valranex.bluetooth.core.callback;

/**
 * Outcome of {@code BleManager.connect}. onSuccess comes once the services are found and
 * notifications are on. onFailure codes: 0 the connection could not be made, 1 an established
 * link dropped, 3 no answer within the connect timeout.
 */
public interface BleConnectCallback {
    void onSuccess();

    void onFailure(int code);
}
