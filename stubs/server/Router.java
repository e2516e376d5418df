/*
 * Part of the local server (stubs/server): finds the handler of a request by method and path.
 * Patterns are paths with {variables} (e.g. /app/customer/swich/balance/{userId}/{flag}); the
 * request's repeated slashes are folded, so "//app/x" matches "/app/x".
 */
package server;

import java.util.ArrayList;
import java.util.List;

public final class Router {
    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String pattern, Handler h) {
        add("GET", pattern, h);
    }

    public void post(String pattern, Handler h) {
        add("POST", pattern, h);
    }

    public void put(String pattern, Handler h) {
        add("PUT", pattern, h);
    }

    public void delete(String pattern, Handler h) {
        add("DELETE", pattern, h);
    }

    /** Any method. */
    public void any(String pattern, Handler h) {
        add("*", pattern, h);
    }

    public synchronized void add(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
    }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String p : path.split("/")) {
            if (!p.isEmpty()) out.add(p);
        }
        return out.toArray(new String[0]);
    }

    /** The handler for the request, with the path's variables filled in; null when none matches. */
    synchronized Handler find(Req req) {
        String[] parts = split(req.path);
        for (Route r : routes) {
            if (!r.method.equals("*") && !r.method.equals(req.method)) continue;
            if (r.parts.length != parts.length) continue;
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                String p = r.parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    req.vars.put(p.substring(1, p.length() - 1), parts[i]);
                } else if (!p.equals(parts[i])) {
                    match = false;
                }
            }
            if (match) return r.handler;
            req.vars.clear();
        }
        return null;
    }
}
