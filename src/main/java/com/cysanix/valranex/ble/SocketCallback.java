package com.cysanix.valranex.ble;

/**
 * Events of an {@link EasySocket}. They come on the socket's own threads, not the UI thread.
 */
public interface SocketCallback {
    /** One send has been written to the connection. */
    void onSent();

    /** The connection dropped and, as the socket keeps alive, a new one is being opened. */
    void onReconnect();

    void onConnected();

    void onDisconnected();

    void onError(String msg);

    /** Bytes as they arrived in one read. */
    void onData(byte[] bytes);
}
