package com.cysanix.valranex.ble;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A plain TCP client: connect, send byte arrays in order, and report what the server sends as it
 * arrives. Connecting and reading run on a reader thread, sends on a single writer thread. With
 * keepAlive the connection uses TCP keep-alive and, if the server drops it, is opened once more.
 * The Java system property {@code valranex.relay} ("host:port") points every socket at another
 * server (the local one in tests and runs).
 */
public class EasySocket {

    private final String host;
    private final int port;
    private final boolean keepAlive;
    private final int timeout;
    private final SocketCallback callback;

    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile boolean closed;
    private boolean reconnected;

    private EasySocket(Builder builder) {
        this.host = builder.host;
        this.port = builder.port;
        this.keepAlive = builder.keepAlive;
        this.timeout = builder.timeout;
        this.callback = builder.callback;
    }

    public void connect() {
        Thread reader = new Thread(this::run, "EasySocket-" + host + ":" + port);
        reader.setDaemon(true);
        reader.start();
    }

    private void run() {
        String targetHost = host;
        int targetPort = port;
        String relay = System.getProperty("valranex.relay");
        if (relay != null && relay.contains(":")) {
            targetHost = relay.substring(0, relay.lastIndexOf(':'));
            targetPort = Integer.parseInt(relay.substring(relay.lastIndexOf(':') + 1));
        }
        Socket s = new Socket();
        try {
            s.setKeepAlive(keepAlive);
            s.connect(new InetSocketAddress(targetHost, targetPort), timeout);
        } catch (IOException e) {
            closeQuietly(s);
            if (!closed) {
                callback.onError(String.valueOf(e.getMessage()));
                callback.onDisconnected();
            }
            return;
        }
        if (closed) {
            closeQuietly(s);
            return;
        }
        socket = s;
        callback.onConnected();
        byte[] buffer = new byte[4096];
        try {
            InputStream in = s.getInputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                callback.onData(Arrays.copyOf(buffer, n));
            }
        } catch (IOException e) {
            if (!closed) {
                callback.onError(String.valueOf(e.getMessage()));
            }
        }
        closeQuietly(s);
        if (closed) {
            return;
        }
        callback.onDisconnected();
        if (keepAlive && !reconnected) {
            reconnected = true;
            callback.onReconnect();
            run();
        }
    }

    /** Queues data for the server; dropped when the socket is not connected. */
    public void send(byte[] data) {
        if (closed) {
            return;
        }
        writer.execute(() -> {
            Socket s = socket;
            if (s == null || s.isClosed()) {
                callback.onError("not connected");
                return;
            }
            try {
                OutputStream out = s.getOutputStream();
                out.write(data);
                out.flush();
                callback.onSent();
            } catch (IOException e) {
                callback.onError(String.valueOf(e.getMessage()));
            }
        });
    }

    /** Closes the connection for good; onDisconnected follows once if it was open. */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        Socket s = socket;
        writer.shutdown();
        if (s != null) {
            closeQuietly(s);
            callback.onDisconnected();
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    public static class Builder {
        private String host;
        private int port;
        private boolean keepAlive;
        private int timeout = 10000;
        private SocketCallback callback;

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder keepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setCallback(SocketCallback callback) {
            this.callback = callback;
            return this;
        }

        public EasySocket build() {
            return new EasySocket(this);
        }
    }
}
