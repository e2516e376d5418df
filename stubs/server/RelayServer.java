/*
 * Stands in for the device relay backend (the TCP server the app's BLE relay talks to, at
 * BaseApplication.tcpHost:tcpPort). It listens on loopback; EasySocket reaches it through the
 * system property valranex.relay. Protocol, as the relay uses it: the phone sends "{}" (answered
 * with the heartbeat "[]") and "{<CODE>}" naming the device it wants, then each JSON frame of the
 * device, and "<>" when the device ends. For each idle report (state 0) of a claimed device the
 * server sends the start command "[1]" (a command that reaches no link is not resent by the
 * phone, so the next report is answered again); when the device then reports state 1 (running) the use is
 * booked (Listener) and the server ends the session with "[0]".
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RelayServer {

    /** Told when a device the phone claimed reports that it runs. */
    public interface Listener {
        void onStarted(String deviceCode);
    }

    private static final Pattern STATE = Pattern.compile("\"state\"\\s*:\\s*(\\d+)");

    private final ServerSocket server;
    private final Listener listener;

    public RelayServer(Listener listener) throws IOException {
        this.listener = listener;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "RelayServer");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts a server and points the app's relay sockets at it (valranex.relay). */
    public static RelayServer startLocal(Listener listener) throws IOException {
        RelayServer relay = new RelayServer(listener);
        System.setProperty("valranex.relay", "127.0.0.1:" + relay.getPort());
        return relay;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "RelaySession");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        String code = null;
        StringBuilder pending = new StringBuilder();
        byte[] buffer = new byte[1024];
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                pending.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                String frame;
                while ((frame = nextFrame(pending)) != null) {
                    if (frame.equals("<>")) {
                        return;
                    } else if (frame.equals("{}")) {
                        reply(out, "[]");
                    } else if (frame.startsWith("{<") && frame.endsWith(">}")) {
                        code = frame.substring(2, frame.length() - 2);
                    } else if (code != null) {
                        Matcher m = STATE.matcher(frame);
                        int state = m.find() ? Integer.parseInt(m.group(1)) : -1;
                        if (state == 0) {
                            reply(out, "[1]");
                        } else if (state == 1) {
                            listener.onStarted(code);
                            reply(out, "[0]");
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        }
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** Takes one whole "{...}" or "<>" off the front of the stream, or null while it is incomplete. */
    static String nextFrame(StringBuilder pending) {
        while (pending.length() > 0 && pending.charAt(0) != '{' && pending.charAt(0) != '<') {
            pending.deleteCharAt(0);
        }
        if (pending.length() > 0 && pending.charAt(0) == '<') {
            if (pending.length() < 2) {
                return null;
            }
            if (pending.charAt(1) == '>') {
                pending.delete(0, 2);
                return "<>";
            }
            pending.deleteCharAt(0);
            return nextFrame(pending);
        }
        int depth = 0;
        for (int i = 0; i < pending.length(); i++) {
            char c = pending.charAt(i);
            if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                String frame = pending.substring(0, i + 1);
                pending.delete(0, i + 1);
                return frame;
            }
        }
        return null;
    }
}
