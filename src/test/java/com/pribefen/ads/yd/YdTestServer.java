package com.pribefen.ads.yd;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import server.YdRoutes;

/**
 * Serves part yd's routes (server.YdRoutes) on a free local port and points the app's server
 * setting at it.
 */
final class YdTestServer implements AutoCloseable {
    private final HttpServer http;

    YdTestServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        route("/server/newConfig", YdRoutes::newConfig);
        route("/server/report", YdRoutes::report);
        route("/sdk/log", YdRoutes::log);
        route("/ad/bid", YdRoutes::bid);
        route("/ad/api_bidding", YdRoutes::bid);
        route("/echo", body -> "echo:" + body);
        http.start();
        System.setProperty("valranex.server", "http://127.0.0.1:" + http.getAddress().getPort());
    }

    private void route(String path, Function<String, String> handler) {
        http.createContext(path, exchange -> {
            String body = read(exchange.getRequestBody());
            byte[] reply = handler.apply(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Override
    public void close() {
        System.clearProperty("valranex.server");
        http.stop(0);
    }
}
