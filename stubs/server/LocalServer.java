/*
 * The local server: a small in-memory replacement of the app's backend hosts, on the JDK's HTTP
 * server, bound to 127.0.0.1 on a free port. The app reaches it through the setting
 * valranex.server (see OkGo): every request's scheme, host and port are replaced by the server's,
 * path and query kept. Each area registers its endpoints in its own Routes class, listed below.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class LocalServer {
    /** The system property that points the app's requests at this server. */
    public static final String PROPERTY = "valranex.server";

    /** Every area's endpoints: one line each. */
    private static final Routes[] ROUTES = {
            new StartRoutes(),
            new DevicesRoutes(),
            new WebRoutes(),
            new HomeRoutes(),
            new WalletRoutes(),
            new SocialRoutes(),
            new YdRoutes(),
            new ReaperRoutes(),
    };

    private static HttpServer server;
    private static String baseUrl;
    private static final Router ROUTER = new Router();

    private LocalServer() {
    }

    /** Starts the server once and returns its base URL (http://127.0.0.1:PORT); later calls return the same. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            for (Routes r : ROUTES) {
                r.register(ROUTER);
            }
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", LocalServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    /** Starts the server and points the app's requests at it. */
    public static String startAndPoint() {
        String url = start();
        System.setProperty(PROPERTY, url);
        return url;
    }

    /** Back to the seed data (every area's state and the shared accounts and codes). */
    public static synchronized void reset() {
        Accounts.reset();
        Codes.reset();
        for (Routes r : ROUTES) {
            r.reset();
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] raw = read(ex.getRequestBody());
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), new String(raw, StandardCharsets.UTF_8));
            req.raw = raw;
            Handler h = ROUTER.find(req);
            reply = h == null ? Reply.text(404, "no such endpoint: " + req.method + " " + req.path) : h.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
